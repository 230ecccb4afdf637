/*
 * Robolectric tests of LoginActivity and its third-party logins. The account each platform returns
 * is set through system properties, which clearAccounts removes. ApiTestServer is filled with
 * SEED: two users with linked accounts and one WeChat code. setUp registers an Otto listener that
 * records every EmptyModel posted on the bus. assertLoggedIn checks the finished RESULT_OK result,
 * the parcelled user, LoginSettings, the MiPush alias and exactly one such event. Every controller
 * a test builds is kept in opened and destroyed in tearDown.
 */
package com.garvinex.deer.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;

import com.garvinex.deer.ApiTestServer;
import com.garvinex.deer.R;
import com.garvinex.deer.bus.BusProvider;
import com.drarivo.share.Platform;
import com.garvinex.deer.login.model.LoginUser;
import com.garvinex.deer.login.view.ContributeDescriptionActivity;
import com.garvinex.deer.login.view.LoginActivity;
import com.garvinex.deer.login.view.LoginType;
import com.garvinex.deer.main.view.MainActivity;
import com.garvinex.deer.model.EmptyModel;
import com.garvinex.deer.util.LoginSettings;
import com.garvinex.deer.wxapi.WXEntryActivity;
import com.squareup.otto.Subscribe;
import com.xiaomi.mipush.sdk.MiPushClient;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Logging in from LoginActivity, started for a result as the login gates start it. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /**
     * User 1 is linked to a QQ openid and a WeChat openid, and user 2 to a Weibo uid. wechat_codes
     * maps WX-CODE-1 to WX-OPENID-1, so a WeChat login with that code resolves to user 1.
     */
    public static final String SEED = "{\"users\":["
            + "{\"id\":1,\"username\":\"小鹿\",\"avatar_url\":\"avatar1_120x120.png\",\"sign\":\"爱生活\","
            + "\"accounts\":[{\"third\":\"qq\",\"openid\":\"QQ-OPENID-1\"},{\"third\":\"wechat\",\"openid\":\"WX-OPENID-1\"}]},"
            + "{\"id\":2,\"username\":\"阿南\",\"accounts\":[{\"third\":\"weibo\",\"openid\":\"WEIBO-UID-2\"}]}],"
            + "\"wechat_codes\":{\"WX-CODE-1\":\"WX-OPENID-1\"}}";

    /**
     * The listener appends each EmptyModel it receives from the bus. It is registered only between
     * setUp and tearDown, so events holds just this test's posts.
     */
    private final List<Object> events = new ArrayList<>();
    private final Object listener = new Object() {
        @Subscribe
        public void onLogin(EmptyModel model) {
            events.add(model);
        }
    };

    @Before
    public void setUp() throws Exception {
        ApiTestServer.start(SEED);
        // Properties left by any earlier test are cleared before the share state is reset and the
        // listener registered.
        clearAccounts();
        ShareManagerReset.reset();
        BusProvider.register(listener);
    }

    @After
    public void tearDown() {
        // Tearing down every controller keeps activities from one test from living on into the
        // next.
        for (ActivityController<?> controller : opened) {
            controller.pause().stop().destroy();
        }
        BusProvider.unregister(listener);
        clearAccounts();
    }

    public static void clearAccounts() {
        System.clearProperty("deer.qq.account");
        System.clearProperty("deer.weibo.account");
        System.clearProperty("deer.wechat.code");
    }

    private final List<ActivityController<?>> opened = new ArrayList<>();

    private LoginActivity openLogin() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class);
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    private void assertLoggedIn(LoginActivity activity, int userId) {
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        LoginUser user = shadowOf(activity).getResultIntent().getParcelableExtra(LoginActivity.EXTRA_LOGIN_USER);
        assertEquals(userId, user.getUserId());
        assertEquals(userId, LoginSettings.getLoginUser().getUserId());
        // A successful login sets the MiPush alias USER: followed by the user id.
        assertTrue(MiPushClient.getAllAlias(activity).contains("USER:" + userId));
        // Exactly one event is expected, so a login that posts twice fails here.
        assertEquals(1, events.size());
    }

    @Test
    public void qqLoginFromTheMainScreensGateSignsUpTheQqAccount() {
        // The QQ account is set before the main screen is built, so the QQ login started through
        // its gate finds it.
        System.setProperty("deer.qq.account", "QQ-OPENID-1");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ApiTestServer.settle();
        ((TabLayout) main.findViewById(R.id.tabs)).getTabAt(4).select();
        ShadowActivity.IntentForResult gate = shadowOf(main).getNextStartedActivityForResult();
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class, gate.intent).setup();
        opened.add(controller);
        LoginActivity activity = controller.get();
        activity.findViewById(R.id.login_qq).performClick();
        ApiTestServer.settle();
        assertLoggedIn(activity, 1);
        assertEquals("小鹿", LoginSettings.getLoginUser().getUsername());

        // The result carries the gate's tab back to the main screen.
        assertEquals(10, gate.requestCode);
        assertEquals(4, shadowOf(activity).getResultIntent().getIntExtra("extra_position", -1));
    }

    @Test
    public void weiboLoginCreatesTheUserOnTheServer() throws Exception {
        System.setProperty("deer.weibo.account", "WEIBO-UID-77");
        LoginActivity activity = openLogin();
        activity.findViewById(R.id.login_weibo).performClick();
        ApiTestServer.settle();
        // WEIBO-UID-77 is linked to no user in SEED, so the server creates user 3, the next id
        // after 1 and 2, named 微博用户3.
        assertLoggedIn(activity, 3);
        JSONObject created = ApiTestServer.get("/users/3");
        assertEquals("微博用户3", created.getString("username"));

        // The kept token is reused by the next login without asking Weibo again.
        System.setProperty("deer.weibo.account", "WEIBO-UID-77");
        LoginActivity again = openLogin();
        again.findViewById(R.id.login_weibo).performClick();
        ApiTestServer.settle();
        assertEquals(Activity.RESULT_OK, shadowOf(again).getResultCode());
        assertEquals(3, LoginSettings.getLoginUser().getUserId());
    }

    @Test
    public void weixinLoginAnswersThroughWxEntryActivity() {
        System.setProperty("deer.wechat.code", "WX-CODE-1");
        LoginActivity activity = openLogin();
        activity.findViewById(R.id.login_weixin).performClick();
        // The WeChat login answers through an intent for WXEntryActivity, started from the
        // application context. Building that activity delivers the code, and the activity finishes
        // straight away; the original LoginActivity then completes after settling.
        Intent fromWechat = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WXEntryActivity.class.getName(), fromWechat.getComponent().getClassName());
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class, fromWechat).setup().get();
        assertTrue(entry.isFinishing());
        ApiTestServer.settle();
        assertLoggedIn(activity, 1);
    }

    @Test
    public void withNoAccountEachLoginIsCancelled() {
        LoginActivity activity = openLogin();
        int[] buttons = {R.id.login_qq, R.id.login_weibo, R.id.login_weixin};
        for (int button : buttons) {
            // The toast shadow is reset for every button, so each check sees only the toast that
            // button caused.
            ShadowToast.reset();
            activity.findViewById(button).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            Intent fromWechat = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            // With no account set, the WeChat button may still start WXEntryActivity. It is built
            // so that its failed answer reaches LoginActivity.
            if (fromWechat != null) {
                Robolectric.buildActivity(WXEntryActivity.class, fromWechat).setup();
            }
            ApiTestServer.settle();
            // Each failure leaves the result at RESULT_CANCELED and keeps the screen open, so the
            // next button can be tried on the same activity.
            assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
            assertEquals("登录失败", ShadowToast.getTextOfLatestToast());
            assertFalse(activity.isFinishing());
        }
        assertFalse(LoginSettings.hasLoginUser());
        assertTrue(events.isEmpty());
        assertNotNull(activity.findViewById(R.id.close_login));
        // The close button finishes the screen without a logged-in user.
        activity.findViewById(R.id.close_login).performClick();
        assertTrue(activity.isFinishing());
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void authScreenGivenANewIntentAuthorisesItsPlatform() {
        Intent qq = new Intent(RuntimeEnvironment.getApplication(), ContributeDescriptionActivity.class)
                .putExtra("extra_platform", Platform.QQ).putExtra("extra_login_type", LoginType.Activity);
        ActivityController<ContributeDescriptionActivity> controller =
                Robolectric.buildActivity(ContributeDescriptionActivity.class, qq).setup();
        opened.add(controller);
        // The screen was opened for QQ. The new intent names Weibo, and the auth request started
        // afterwards carries Weibo, so the platform from the newer intent is the one used.
        controller.newIntent(new Intent(qq).putExtra("extra_platform", Platform.Weibo));
        ShadowActivity.IntentForResult auth = shadowOf(controller.get()).getNextStartedActivityForResult();
        assertEquals(Platform.Weibo, auth.intent.getSerializableExtra("extra_platform"));
    }
}
