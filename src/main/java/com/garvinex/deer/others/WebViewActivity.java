/*
 * Browser screen. initData reads URL, Data and Title from the intent; initViews sets up the
 * toolbar, web view settings and helper clients; initListeners wires the back, forward and reload
 * buttons; onCreate loads either the URL or the inline HTML. WebPageClient, WebViewChromeClient
 * and the button listeners call back into the package-visible webView, url, data, mTitleTxt and
 * the update methods.
 */
package com.garvinex.deer.others;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Bind;

import com.garvinex.deer.R;
import com.garvinex.deer.base.activity.BaseActivity;
import com.drarivo.ui.webview.ZMProgressBar;

public class WebViewActivity extends BaseActivity {

    @Bind(R.id.txt_title)
    TextView mTitleTxt;

    @Bind(R.id.tool_bar)
    Toolbar mToolBar;

    @Bind(R.id.progress_bar)
    ZMProgressBar mProgressBar;

    /**
     * url and data are package-visible so ReloadClickListener can choose between reloading the
     * page and loading the inline HTML again.
     */
    String url;
    String data;
    private String title;

    private ActionBar actionBar;
    private View backButton;
    private View forwardButton;
    private View refreshButton;

    WebView webView;

    /**
     * mProgressBar is null before binding and after unbind, so progress calls that arrive then do
     * nothing.
     */
    void updateProgress(float progress) {
        if (mProgressBar != null) {
            mProgressBar.setProgress(progress);
        }
    }

    void updateProgressVisibility(boolean visible) {
        if (mProgressBar != null) {
            mProgressBar.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        }
    }

    /**
     * Needs initViews to have run, because the two buttons and webView are only assigned there.
     */
    final void updateNavigationButtons() {
        backButton.setEnabled(webView.canGoBack());
        forwardButton.setEnabled(webView.canGoForward());
    }


    @Override
    protected int getLayoutId() {
        return R.layout.web_view_activity;
    }

    @Override
    protected void initData() {
        url = getIntent().getStringExtra("URL");
        if (!TextUtils.isEmpty(url) && !url.startsWith("http://") && !url.startsWith("https://")) {
            url = "http://" + url;
        }
        data = getIntent().getStringExtra("Data");
        title = getIntent().getStringExtra("Title");
    }

    @Override
    protected void initViews() {

        if(!TextUtils.isEmpty(title)) {
            mTitleTxt.setText(title);
        }

        setSupportActionBar(mToolBar);
        actionBar = getSupportActionBar();
        if (actionBar != null) {
            // The toolbar's own title is hidden, and mTitleTxt shows the title instead.
            actionBar.setHomeAsUpIndicator(R.drawable.title_back_black_selector);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }

        backButton = findViewById(R.id.btn_browser_back);
        forwardButton = findViewById(R.id.btn_browser_forward);
        refreshButton = findViewById(R.id.btn_browser_refresh);

        webView = (WebView) findViewById(R.id.web_view);

        webView.getSettings().setJavaScriptEnabled(true);

        // Built-in zoom with its on-screen controls hidden leaves pinch zoom only. Wide viewport
        // plus overview mode lays pages out at the screen width.
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDisplayZoomControls(false);
        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setAppCacheEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // The app cache starts at 4 * 1024 * 1024 = 4194304 bytes in the app's cache directory;
        // WebViewChromeClient grants more space when it fills.
        webView.getSettings().setAppCacheMaxSize(4 * 1024 * 1024);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.setDownloadListener(new WebDownloadListener(this));
        String appCachePath = getApplicationContext().getCacheDir().getAbsolutePath();
        webView.getSettings().setAppCachePath(appCachePath);
        webView.getSettings().setAllowFileAccess(true);

        CookieManager.getInstance().setAcceptCookie(true);

        webView.setWebChromeClient(new WebViewChromeClient(this));
        webView.setWebViewClient(new WebPageClient(this));
    }

    @Override
    protected void initListeners() {
        // Must run after initViews, which assigns these buttons.
        backButton.setOnClickListener(new BackClickListener(this));
        forwardButton.setOnClickListener(new ForwardClickListener(this));
        refreshButton.setOnClickListener(new ReloadClickListener(this));
    }


    @Override
    public void onBackPressed() {
        // The system back key walks web history first and only closes the screen when no history
        // is left.
        if (webView.canGoBack()) {
            webView.goBack();
            updateNavigationButtons();
        } else {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        updateNavigationButtons();

        // A URL takes priority over inline data; inline HTML is loaded as UTF-8 text/html with no
        // base URL.
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        } else if (!TextUtils.isEmpty(data)) {
            webView.loadDataWithBaseURL(null, data, "text/html", "UTF-8", null);
        } else {
            webView.loadUrl(url);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // destroy releases the web view, so it must not be used after this point.
        webView.destroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            // The up arrow closes the screen directly instead of walking web history; the item is
            // still passed to super.
            case android.R.id.home:
                finish();
                break;

            default:
                break;

        }

        return super.onOptionsItemSelected(item);
    }

}
