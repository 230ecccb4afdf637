/*
 * Drives third-party sign-in for a LoginView. Every provider's credentials end in signUp, which
 * calls the app's sign-up endpoint, stores the returned user JSON, maps it to a LoginUser and
 * reports success or failure on the main thread. Wechat takes one more step: the presenter listens
 * on the event bus for the authorization result, exchanges the code for a token, and only then
 * calls signUp. Bus registration happens in onRestoreState and is undone in onDestroy, so Wechat
 * events reach it only between those two calls. The small action and mapper classes in this
 * package are the RxJava callbacks that route results back here.
 */
package com.garvinex.deer.login.presenter;

import android.content.Context;
import android.os.Bundle;

import com.squareup.otto.Subscribe;
import com.garvinex.deer.R;
import com.garvinex.deer.base.BasePresenter;
import com.garvinex.deer.bus.BusProvider;
import com.garvinex.deer.model.FlagNameHolder;
import com.garvinex.deer.util.LoginSettings;
import com.garvinex.deer.login.model.LoginUser;
import com.garvinex.deer.login.view.LoginView;
import com.garvinex.deer.restful.JsonObjectConverter;
import com.garvinex.deer.restful.RestfulRequestHolder;
import com.garvinex.deer.restful.WeixinRestfulRequest;
import com.drarivo.share.model.ShareAuthInfo;

import org.json.JSONObject;

import retrofit.RestAdapter;

import rx.android.schedulers.AndroidSchedulers;

public class LoginPresenter extends BasePresenter<LoginView> {

    public LoginPresenter(Context context) {
        super(context);
    }

    /**
     * Called by SignUpSuccessAction on the main thread, after the sign-up response has been saved
     * and mapped.
     */
    void handleLoginSuccess(LoginUser loginUser) {
        getView().onLoginSuccess(loginUser);
    }

    void onWeixinError(Throwable throwable) {
        if (isViewAttached()) {
            getView().showError(getContext().getString(R.string.login_fail));
        }
    }

    void onSignUpError(Throwable throwable) {
        if (isViewAttached()) {
            getView().showError(getContext().getString(R.string.login_fail));
        }
    }

    /**
     * The fields are read with optString, so a missing field does not throw; the three values go
     * to signUp under the provider name "wechat".
     */
    void onWeixinToken(JSONObject tokenObject) {
        String access_token = tokenObject.optString("access_token");
        String expires_in = tokenObject.optString("expires_in");
        String openId = tokenObject.optString("openid");
        ShareAuthInfo shareAuthInfo = new ShareAuthInfo(openId, access_token, expires_in);
        signUp("wechat", shareAuthInfo);
    }

    /**
     * Static so the shared UserInfoAction can call it without a presenter; it stores the raw JSON
     * text, not the mapped LoginUser.
     */
    static void saveUserInfo(final JSONObject userInfo) {
        LoginSettings.setLoginUserInfo(userInfo.toString());
    }

    @Override
    public void onRestoreState(Bundle extras, Bundle savedState) {
        BusProvider.register(this);
    }

    /**
     * A null provider name returns at once, before the progress indicator is shown.
     */
    public void signUp(String third, ShareAuthInfo shareAuthInfo) {
        if (third == null){
            return;
        }
        if (isViewAttached()) {
            getView().showLoginProgress();
        }
        // expiresIn stays 0 when the string is null or not a number; for example "7200" parses to
        // 7200, but "abc" leaves 0.
        long expiresIn = 0;
        try {
            expiresIn = Long.parseLong(shareAuthInfo.expiresIn);
        } catch (Exception e) {
        }
        // doOnNext saves the raw JSON before map builds the LoginUser, so LoginSettings already
        // holds it when the success callback runs; observeOn moves only the callbacks to the main
        // thread.
        addSubscription(RestfulRequestHolder.getInstance(getContext()).signUp(third, shareAuthInfo.openId, shareAuthInfo.accessToken, expiresIn).doOnNext(UserInfoAction.instance()).map(LoginResultMapper.instance()).observeOn(AndroidSchedulers.mainThread()).subscribe(SignUpSuccessAction.create(this), SignUpErrorAction.create(this)));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        BusProvider.unregister(this);
    }

    @Subscribe
    public void onWeixinAuthEvent(FlagNameHolder weixinFlagNameHolder) {
        // A true flag means the name carries the authorization code; any false flag shows the
        // login-failure message instead.
        if (weixinFlagNameHolder.getFlag()) {
            if (isViewAttached()) {
                getView().showLoginProgress();
            }
            String code = weixinFlagNameHolder.getName();
            // A separate adapter points at the Wechat host with the JSON converter, so the token
            // reply arrives as a JSONObject for WeixinTokenAction.
            RestAdapter restAdapter = new RestAdapter.Builder().setConverter(new JsonObjectConverter()).setEndpoint(RestfulRequestHolder.weixinHost()).build();
            WeixinRestfulRequest weixinRestfulRequest = restAdapter.create(WeixinRestfulRequest.class);
            addSubscription(weixinRestfulRequest.queryWeixinToken("YOUR_WEIXIN_APP_ID",
                    "YOUR_WEIXIN_APP_SECRET",
                    code,
                    "authorization_code")
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(WeixinTokenAction.create(this), WeixinErrorAction.create(this)));
        } else {
            if (isViewAttached()) {
                getView().showError(getContext().getString(R.string.login_fail));
            }
        }
    }
}
