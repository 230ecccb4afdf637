/*
 * Robolectric tests of WebViewActivity, plus FollowFragment and MessageFragment, which show their
 * page name. Before each test an in-process HTTP server on loopback serves one small HTML page.
 * Its address without a scheme is kept in page, and the server is stopped after the test. The
 * tests read what the activity loaded from ShadowWebView and call its WebViewClient and
 * WebChromeClient by hand, because the shadow does not load pages itself.
 */
package com.garvinex.deer.others;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.garvinex.deer.R;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

    /**
     * Created and stopped around each test.
     */
    private HttpServer server;
    private String page;

    @Before
    public void servePage() throws Exception {
        // Port 0 lets the system pick a free port, which is read back when page is built.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/page", exchange -> {
            byte[] body = "<html><head><title>小鹿活动</title></head><body>hi</body></html>".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        // page has no scheme, so the first test can check that the activity adds one.
        page = "127.0.0.1:" + server.getAddress().getPort() + "/page";
    }

    @After
    public void stop() {
        server.stop(0);
    }

    private static WebViewActivity open(Intent intent) {
        // The intents carry only extras; setClass points them at the activity under test.
        intent.setClass(org.robolectric.RuntimeEnvironment.getApplication(), WebViewActivity.class);
        return Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
    }

    @Test
    public void loadsTheUrlWithSchemeAddedAndShowsItsTitle() throws Exception {
        WebViewActivity activity = open(new Intent().putExtra("URL", page).putExtra("Title", "活动"));
        WebView webView = (WebView) activity.findViewById(R.id.web_view);
        ShadowWebView shadow = shadowOf(webView);
        assertEquals("http://" + page, shadow.getLastLoadedUrl());
        assertEquals("活动", ((TextView) activity.findViewById(R.id.txt_title)).getText().toString());

        // The page the test serves on loopback: its title reaches the toolbar as the chrome client reports it.
        String html = new String(new java.net.URL("http://" + page).openStream().readAllBytes(), StandardCharsets.UTF_8);
        // 7 is the length of "<title>", so the substring starts just after the opening tag.
        String title = html.substring(html.indexOf("<title>") + 7, html.indexOf("</title>"));
        // Page start shows the progress bar; the title callback and page finish below then replace
        // the extra's title and hide the bar with INVISIBLE.
        shadow.getWebViewClient().onPageStarted(webView, "http://" + page, null);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.progress_bar).getVisibility());
        shadow.getWebChromeClient().onReceivedTitle(webView, title);
        shadow.getWebViewClient().onPageFinished(webView, "http://" + page);
        assertEquals("小鹿活动", ((TextView) activity.findViewById(R.id.txt_title)).getText().toString());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.progress_bar).getVisibility());
        // With no history to go back to, the in-page back button is disabled.
        assertFalse(activity.findViewById(R.id.btn_browser_back).isEnabled());
    }

    @Test
    public void inlineHtmlIsShownAndReloadedWhenThereIsNoUrl() {
        WebViewActivity activity = open(new Intent().putExtra("Data", "<p>说明</p>"));
        ShadowWebView shadow = shadowOf((WebView) activity.findViewById(R.id.web_view));
        // With "Data" and no "URL", the HTML is loaded with loadDataWithBaseURL. The refresh
        // button loads the same data again instead of reloading a URL.
        assertEquals("<p>说明</p>", shadow.getLastLoadDataWithBaseURL().data);
        activity.findViewById(R.id.btn_browser_refresh).performClick();
        assertEquals("<p>说明</p>", shadow.getLastLoadDataWithBaseURL().data);
    }

    @Test
    public void backKeyWalksTheHistoryBeforeClosing() {
        // A URL that already has a scheme is loaded as given.
        WebViewActivity activity = open(new Intent().putExtra("URL", "https://" + page));
        ShadowWebView shadow = shadowOf((WebView) activity.findViewById(R.id.web_view));
        assertEquals("https://" + page, shadow.getLastLoadedUrl());
        shadow.setCanGoBack(true);
        // Back goes back in the page history while the view can go back, and finishes the activity
        // only when it cannot.
        activity.onBackPressed();
        assertEquals(1, shadow.getGoBackInvocations());
        assertFalse(activity.isFinishing());
        shadow.setCanGoBack(false);
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void placeholderFragmentsShowTheirPageName() {
        // A plain AppCompatActivity with a container under the id R.id.fragment_container hosts
        // each placeholder fragment in turn.
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class).setup();
        AppCompatActivity host = controller.get();
        FrameLayout container = new FrameLayout(host);
        container.setId(R.id.fragment_container);
        host.setContentView(container);
        Fragment[] pages = {new FollowFragment(), new MessageFragment()};
        for (Fragment fragment : pages) {
            host.getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment).commit();
            // Runs the replace at once so getView() is available on the next line.
            host.getSupportFragmentManager().executePendingTransactions();
            TextView text = (TextView) fragment.getView().findViewById(R.id.txt_page);
            assertEquals(fragment.getClass().getSimpleName(), text.getText().toString());
        }
    }
}
