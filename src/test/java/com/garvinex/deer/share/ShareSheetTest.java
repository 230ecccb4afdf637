/*
 * Drives the share sheet under Robolectric against the seeded test API server. setUp clears
 * accounts and share state, opens the sheet on a DemoActivity host and blocks until the sheet's
 * private share bitmap is set. Each test presses a sheet button through click, then reads what the
 * app started from the application's or the host's shadow queue. System properties set just before
 * a click or an AuthActivity launch supply the code or account the simulated platform answers
 * with, as the openId assertions show. Such a property stays set for the rest of the JVM run.
 */
package com.garvinex.deer.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.drarivo.share.AuthActivity;
import com.drarivo.share.Platform;
import com.drarivo.share.model.ShareAuthInfo;
import com.garvinex.deer.ApiTestServer;
import com.garvinex.deer.R;
import com.garvinex.deer.custom.view.ShareDialog;
import com.garvinex.deer.login.DemoActivity;
import com.garvinex.deer.login.LoginTest;
import com.garvinex.deer.login.ShareManagerReset;
import com.garvinex.deer.restful.RestfulRequestHolder;
import com.garvinex.deer.wxapi.WXEntryActivity;
import com.umeng.analytics.MobclickAgent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

/** The share sheet as the detail screens open it: new ShareDialog(activity, title, desc, url, image).show(). */
@RunWith(RobolectricTestRunner.class)
public class ShareSheetTest {

    /**
     * The url already has a query, so the QQ test expects utm_medium to be appended with '&'
     * rather than '?'.
     */
    private static final String URL = "http://share.example/articles/100?from=app";

    /**
     * Owns the sheet; tests read its queue of activities started for result, and its clipboard
     * service.
     */
    private Activity host;
    /**
     * Shown once in setUp. Every share action dismisses it, so tests call show() again before each
     * further click.
     */
    private ShareDialog dialog;

    @Before
    public void setUp() throws Exception {
        // Each test starts with no stored platform account. weiboAuthorisesFirstThenShares relies
        // on this to see the authorisation screen.
        ApiTestServer.start(LoginTest.SEED);
        LoginTest.clearAccounts();
        ShareManagerReset.reset();
        // setup() takes the host through create, start and resume, so the dialog has a live window
        // to attach to.
        host = Robolectric.buildActivity(DemoActivity.class).setup().get();
        // An image the server does not have: the sheet falls back to the app icon for Weibo (Fresco
        // decodes no image under Robolectric, so a served one never arrives).
        dialog = new ShareDialog(host, "一双好鞋", "穿了三个月", URL, RestfulRequestHolder.imageHost() + "gone.jpg");
        dialog.show();
        waitForShareImage();
    }

    @After
    public void tearDown() {
        LoginTest.clearAccounts();
    }

    /** The sheet fetches the share image as it opens; wait for it as a user would. */
    private void waitForShareImage() throws Exception {
        // Read by reflection, so renaming shareBitmap in ShareDialog fails every test here with
        // NoSuchFieldException.
        Field bitmap = ShareDialog.class.getDeclaredField("shareBitmap");
        bitmap.setAccessible(true);
        // Uses a 10-second wall-clock budget. Each pass idles the main looper so the fetch's
        // callback can run, then sleeps 20 ms before polling again.
        long end = System.currentTimeMillis() + 10000;
        while (bitmap.get(dialog) == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // Fails setUp if no bitmap arrived within the budget, so no share test runs without an
        // image.
        assertNotNull(bitmap.get(dialog));
    }

    /**
     * performClick runs the listener at once. Idling afterwards runs whatever it posted to the
     * main looper, such as a dismissal or a toast.
     */
    private void click(int id) {
        dialog.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Takes the next started activity from the application's queue. It returns null when nothing
     * is waiting, which the second Weibo share asserts.
     */
    private static Intent nextFromApp() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void weixinChatAndMomentsAnswerThroughWxEntryActivity() {
        // Supplies the code carried by the simulated WeChat answer.
        System.setProperty("deer.wechat.code", "WX-CODE-1");
        // Chat and moments take the same answer path. Toasts are reset each pass so the success
        // toast checked belongs to that pass.
        for (int button : new int[] {R.id.share_weixin, R.id.share_weixin_time_line}) {
            dialog.show();
            ShadowToast.reset();
            click(button);
            assertFalse(dialog.isShowing());
            Intent answer = nextFromApp();
            assertEquals(WXEntryActivity.class.getName(), answer.getComponent().getClassName());
            // Building WXEntryActivity from the captured intent plays the WeChat client's
            // callback; the entry screen finishes itself right after handling it.
            assertTrue(Robolectric.buildActivity(WXEntryActivity.class, answer).setup().get().isFinishing());
            assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        }
        // Checked once after both passes; it only proves the event was recorded at least once.
        assertTrue(MobclickAgent.getEvents().contains("share_via_weixin_succ"));
    }

    @Test
    public void weiboAuthorisesFirstThenShares() {
        // A sheet closed once and shown again still hears the authorisation.
        click(R.id.close_dialog);
        assertFalse(dialog.isShowing());
        dialog.show();
        // Set after the close-and-reshow round so the account is in place when the authorisation
        // screen is built.
        System.setProperty("deer.weibo.account", "WEIBO-UID-2");
        click(R.id.share_sina_weibo);

        Intent auth = nextFromApp();
        assertEquals(AuthActivity.class.getName(), auth.getComponent().getClassName());
        // The platform extra tells AuthActivity which account to authorise; the QQ test sends
        // Platform.QQ the same way.
        assertEquals(Platform.Weibo, auth.getSerializableExtra("extra_platform"));
        Activity authActivity = Robolectric.buildActivity(AuthActivity.class, auth).setup().get();
        // Idling lets AuthActivity set its result and finish before its result code is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(authActivity.isFinishing());
        ShadowActivity shadowAuth = shadowOf(authActivity);
        assertEquals(Activity.RESULT_OK, shadowAuth.getResultCode());
        ShareAuthInfo info = (ShareAuthInfo) shadowAuth.getResultIntent().getSerializableExtra("extra_result_model");
        assertEquals("WEIBO-UID-2", info.openId);

        // A second idle delivers the authorisation back to the reshown sheet, which then closes
        // and shows the success toast.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());

        // The token is kept: the next Weibo share goes straight out.
        dialog.show();
        ShadowToast.reset();
        click(R.id.share_sina_weibo);
        // A null here proves no AuthActivity was started for the second share.
        assertEquals(null, nextFromApp());
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void qqAndQzoneHandTheShareToTheQqClient() {
        // Each pair is the mqqapi path segment and the utm_medium value for that button, in the
        // same order as buttons.
        String[][] targets = {{"to_fri", "qq"}, {"to_qzone", "qqzone"}};
        int[] buttons = {R.id.share_qq, R.id.share_qq_zone};
        for (int i = 0; i < 2; i++) {
            dialog.show();
            click(buttons[i]);
            assertFalse(dialog.isShowing());
            // QQ is started for a result from the host, so it is on the host's for-result queue,
            // not the application queue.
            ShadowActivity.IntentForResult sent = shadowOf(host).getNextStartedActivityForResult();
            Uri uri = sent.intent.getData();
            assertEquals("mqqapi", uri.getScheme());
            assertEquals("/" + targets[i][0], uri.getPath());
            assertEquals("一双好鞋", uri.getQueryParameter("title"));
            assertEquals("穿了三个月", uri.getQueryParameter("description"));
            assertEquals(URL + "&utm_medium=" + targets[i][1], uri.getQueryParameter("url"));
        }
    }

    @Test
    public void systemShareCopyLinkAndClose() {
        click(R.id.share_more);
        Intent chooser = shadowOf(host).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The system share text is the description, one space, then the url as given, with no
        // utm_medium added, unlike QQ.
        assertEquals("穿了三个月 " + URL, send.getStringExtra(Intent.EXTRA_TEXT));
        assertFalse(dialog.isShowing());

        dialog.show();
        click(R.id.copy_link);
        ClipboardManager clipboard = (ClipboardManager) host.getSystemService(Context.CLIPBOARD_SERVICE);
        // Copy link puts the same description-plus-url text on the clipboard that the system share
        // sends.
        assertEquals("穿了三个月 " + URL, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("链接已复制", ShadowToast.getTextOfLatestToast());
        assertFalse(dialog.isShowing());

        dialog.show();
        // Report is only checked to close the sheet.
        click(R.id.report);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void authActivityAnswersForQqAndCancelsWithoutAnAccount() {
        // Built once and reused for both launches, so the only difference between them is the
        // deer.qq.account property.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AuthActivity.class)
                .putExtra("extra_platform", Platform.QQ);
        // No test in this class has set deer.qq.account yet, so this launch finishes with
        // RESULT_CANCELED.
        Activity cancelled = Robolectric.buildActivity(AuthActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(cancelled.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(cancelled).getResultCode());

        System.setProperty("deer.qq.account", "QQ-OPENID-1");
        // A fresh instance from the same intent now answers RESULT_OK, with the property's value
        // as openId and the platform echoed back.
        Activity authorised = Robolectric.buildActivity(AuthActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Activity.RESULT_OK, shadowOf(authorised).getResultCode());
        Intent result = shadowOf(authorised).getResultIntent();
        assertEquals(Platform.QQ, result.getSerializableExtra("extra_platform"));
        assertEquals("QQ-OPENID-1", ((ShareAuthInfo) result.getSerializableExtra("extra_result_model")).openId);
    }
}
