package com.garvinex.deer.main.view;

import android.content.Context;

import com.garvinex.deer.R;
import com.garvinex.deer.base.Presenter;
import com.garvinex.deer.base.activity.BasePresenterActivity;
import com.garvinex.deer.util.LoginSettings;
import com.garvinex.deer.main.presenter.MainPresenter;

public class SplashActivity extends BasePresenterActivity implements SplashView {

    @Override
    protected int getLayoutId() {
        return R.layout.splash_activity;
    }

    @Override
    protected Presenter createPresenter(Context context) {
        return createMainPresenter(context);
    }

    protected MainPresenter createMainPresenter(Context context) {
        return new MainPresenter(context);
    }

    @Override
    protected void initData() {
        ((MainPresenter) getPresenter()).loadMessageCount();
    }

    @Override
    protected void initViews() {
        LoginSettings.setStartFromSplash(true);
        getHandler().postDelayed(new SplashNavigator(this), 1500);
    }

    @Override
    protected void initListeners() {

    }
}
