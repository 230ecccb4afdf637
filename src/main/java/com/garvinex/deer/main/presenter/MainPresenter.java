package com.garvinex.deer.main.presenter;

import android.content.Context;
import android.os.Bundle;

import com.garvinex.deer.base.BasePresenter;
import com.garvinex.deer.bus.BusProvider;
import com.garvinex.deer.bus.event.MessageCountEvent;
import com.garvinex.deer.util.LoginSettings;
import com.garvinex.deer.login.model.LoginUser;
import com.garvinex.deer.main.view.SplashView;
import com.garvinex.deer.restful.RestfulRequestHolder;

import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;

public class MainPresenter extends BasePresenter<SplashView> {
    public MainPresenter(Context context) {
        super(context);
    }

    public void loadMessageCount() {
        LoginUser user = LoginSettings.getLoginUser();
        if (user.isLoggedIn()) {
            RestfulRequestHolder.getInstance(getContext()).getMessagesCount(user.getUserId())
                    .map(CountMapper.getInstance())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(CountAction.getInstance(), ErrorAction.getInstance());
        }
    }

    static Integer parseMessageCount(JSONObject object) {
        return object.optInt("count");
    }

    static void postMessageCount(Integer count) {
        LoginSettings.setMessageCount(count);
        BusProvider.getBus().post(new MessageCountEvent(count));
    }

    static void onLoadError(Throwable throwable) {

    }

    @Override
    public void onRestoreState(Bundle extras, Bundle savedState) {

    }
}
