/*
 * Screen that lets the user sign in with QQ, Weibo or Wechat and returns the result to its caller.
 * Each button shows the progress dialog and starts that provider's authorization. QQ and Weibo
 * reuse a still-valid stored session and call LoginPresenter.signUp directly; otherwise their SDK
 * listeners call it once authorization completes. Wechat is started through ShareManager and
 * finished by the presenter from a bus event. The presenter reports back through onLoginSuccess,
 * which puts the user in the result intent and finishes, or through showError, which sets a
 * cancelled result and leaves the screen open.
 */
package com.garvinex.deer.login.view;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;

import butterknife.OnClick;

import com.garvinex.deer.util.LogUtil;
import com.garvinex.deer.util.NetworkUtils;
import com.garvinex.deer.R;
import com.garvinex.deer.base.Presenter;
import com.garvinex.deer.base.activity.PresenterActivity;
import com.garvinex.deer.bus.BusProvider;
import com.garvinex.deer.model.EmptyModel;
import com.garvinex.deer.util.AnalyticsUtils;
import com.garvinex.deer.util.LoginSettings;
import com.garvinex.deer.util.ToastUtils;
import com.garvinex.deer.login.model.LoginUser;
import com.garvinex.deer.login.presenter.LoginPresenter;
import com.drarivo.share.AccessTokenKeeper;
import com.drarivo.share.manager.ShareManager;
import com.drarivo.share.model.ShareAuthInfo;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.xiaomi.mipush.sdk.MiPushClient;

public class LoginActivity extends PresenterActivity<LoginPresenter> implements LoginView {
    /**
     * Key under which onLoginSuccess puts the LoginUser into the result intent.
     */
    public static String EXTRA_LOGIN_USER = "LOGIN_USER_EXTRA";

    /**
     * Created lazily by showLoginProgress and then reused; onStop, showError and onLoginSuccess
     * dismiss it.
     */
    private ProgressDialog progressDialog;
    /**
     * 微博授权得到的 access token
     */
    Oauth2AccessToken weiboToken;
    /**
     * 微博授权信息
     */
    private AuthInfo weiboAuthInfo;
    /**
     * 微博 SSO 授权处理
     */
    private SsoHandler weiboSsoHandler;
    /**
     * 腾讯api实例
     */
    private Tencent tencentApi;
    /**
     * QQ授权事件监听
     */
    private IUiListener qqListener;

    private static final String TAG = "LoginActivity";

    /**
     * 开始qq登录
     */
    private void startQqLogin() {
        // The checks run in order: no network, then a reusable session, then missing SSO support,
        // and only then an interactive login.
        if (!NetworkUtils.isNetworkAvailable(getApplicationContext())) {
            showError(getContext().getString(R.string.login_fail));
        } else if (tencentApi.isSessionValid()) {
            //已经授权
            ShareAuthInfo shareAuthInfo = new ShareAuthInfo(tencentApi.getOpenId(), tencentApi.getAccessToken(), tencentApi.getExpiresIn() + "");
            getPresenter().signUp("qq", shareAuthInfo);
        } else if (!tencentApi.isSupportSSOLogin(this)) {
            showError(getContext().getString(R.string.login_fail));
        } else {
            //进行授权活动
            qqListener = new QqLoginListener(this);
            // The listener is kept in qqListener because onActivityResult passes it to the Tencent
            // SDK when the QQ screen returns.
            tencentApi.login(this, "all", qqListener);
        }
    }

    /**
     * 开始微博登录
     */
    private void startWeiboLogin() {
        // Same order as QQ but without the SSO check; weiboToken was read from storage in
        // initSdks, so a still-valid token skips authorization.
        if (!NetworkUtils.isNetworkAvailable(getApplicationContext())) {
            showError(getContext().getString(R.string.login_fail));
        } else if (weiboToken.isSessionValid()) {
            //已经授权
            ShareAuthInfo shareAuthInfo = new ShareAuthInfo(weiboToken.getUid(), weiboToken.getToken(), weiboToken.getExpiresTime() + "");
            getPresenter().signUp("weibo", shareAuthInfo);
        } else {
            // The handler is kept in a field so onActivityResult can forward the SSO result to it;
            // WeiboAuthListener then saves the new token and signs up.
            weiboSsoHandler = new SsoHandler(this, weiboAuthInfo);
            weiboSsoHandler.authorize(new WeiboAuthListener(this));
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.login_activity;
    }

    @Override
    protected Presenter createPresenter(Context context) {
        // Delegates to the overridable createLoginPresenter.
        return createLoginPresenter(context);
    }

    @Override
    public void onLoginSuccess(LoginUser loginUser) {
        AnalyticsUtils.onEvent("login_success");
        // The push alias is "USER:" followed by the stored user id, for example "USER:42"; the
        // sign-up chain saves the user info before this callback runs.
        MiPushClient.setAlias(getContext(), "USER:" + LoginSettings.getLoginUser().getUserId(), null);
        // Posts an EmptyModel on the bus for any subscribers before the screen closes.
        BusProvider.getBus().post(new EmptyModel());
        Intent intent = getIntent();
        // The launching intent is reused as the result data, so the caller receives the user under
        // EXTRA_LOGIN_USER.
        intent.putExtra(EXTRA_LOGIN_USER, loginUser);
        setResult(RESULT_OK, intent);
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        finish();
    }

    @Override
    public void showError(String message) {
        // A failure leaves the screen open with a cancelled result, so the user can try another
        // provider.
        setResult(RESULT_CANCELED);
        ToastUtils.showToast(getContext(), message);
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    protected LoginPresenter createLoginPresenter(Context context) {
        return new LoginPresenter(context);
    }

    /**
     * startQqLogin and startWeiboLogin use the tencentApi and weiboToken set here, so this must
     * have run before any login click.
     */
    @Override
    protected void initSdks() {
        //初始化qq sdk
        tencentApi = Tencent.createInstance(getResources().getString(R.string.drarivo_sdk_share_qq_openid),
                getApplicationContext());
        //初始化微博sdk
        weiboToken = AccessTokenKeeper.readAccessToken(this);
        // The Weibo key, redirect URL and scope come from string resources and feed the AuthInfo
        // used by the SSO handler.
        String appKey = getResources().getString(R.string.drarivo_sdk_share_weibo_appkey);
        String callbackUrl = getResources().getString(R.string.drarivo_sdk_share_weibo_redirect_url);
        String scope = getResources().getString(R.string.drarivo_sdk_share_weibo_scope);
        weiboAuthInfo = new AuthInfo(this, appKey, callbackUrl, scope);
    }

    @Override
    protected void initViews() {

    }

    @OnClick(R.id.close_login)
    public void clickCloseLogin() {
        // Sets a cancelled result and closes without involving the presenter.
        setResult(RESULT_CANCELED);
        finish();
    }

    @OnClick(R.id.login_qq)
    public void clickQQLogin() {
        AnalyticsUtils.onEvent("click_login_with_qq");
        // Progress is shown before the provider checks; every failure path in startQqLogin ends in
        // showError, which dismisses it again.
        showLoginProgress();
        startQqLogin();
    }

    @OnClick(R.id.login_weibo)
    public void clickSinaWeiboLogin() {
        AnalyticsUtils.onEvent("click_login_with_weibo");
        showLoginProgress();
        startWeiboLogin();
    }

    @OnClick(R.id.login_weixin)
    public void clickWeixinLogin() {
        AnalyticsUtils.onEvent("click_login_with_weixin");
        // This only starts authorization; the presenter picks up from the FlagNameHolder event
        // handled in onWeixinAuthEvent.
        ShareManager.getInstance(getContext()).authorizeWechat();
        showLoginProgress();
    }

    @Override
    protected void initListeners() {

    }

    @Override
    public void showLoginProgress() {
        LogUtil.d(TAG, "showLoginProgress");
        // Built once on first use; the back key can cancel it, but touching outside cannot.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(getContext());
            progressDialog.setMessage(getString(R.string.logining));
            progressDialog.setCancelable(true);
            progressDialog.setCanceledOnTouchOutside(false);
        }
        progressDialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The handler stays null until a Weibo login has needed SSO, so only then is the result
        // forwarded.
        if (weiboSsoHandler != null) {
            weiboSsoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
        // QQ 授权结果交给腾讯 SDK 处理
        if (requestCode == 11101 || requestCode == 10102) {
            Tencent.onActivityResultData(requestCode, resultCode, data, qqListener);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Leaving the screen hides the dialog; it is not shown again until showLoginProgress runs.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}
