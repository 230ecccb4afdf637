/*
 * Keeps one presenter per activity instance and drives it from the activity's callbacks, so the
 * presenter exists from attachPresenter until onDestroy.
 */
package com.garvinex.deer.base.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.garvinex.deer.base.BaseView;
import com.garvinex.deer.base.Presenter;

/**
 * BaseActivity with a presenter: created by createPresenter after the views are bound, attached,
 * and handed the intent extras and the saved state before the init hooks run. The lifecycle,
 * onActivityResult and onSaveInstanceState are forwarded to it.
 */
public abstract class BasePresenterActivity<P extends Presenter> extends BaseActivity implements BaseView {

    private P presenter;

    @SuppressWarnings("unchecked")
    @Override
    void attachPresenter(Bundle savedInstanceState) {
        // Unchecked cast: because generics are erased, a presenter of the wrong type is not caught
        // here but where it is first used as P.
        presenter = (P) createPresenter(this);
        presenter.attachView(this);
        // The extras are null when the intent carried none, and savedInstanceState is null on a
        // first start.
        presenter.onRestoreState(getIntent().getExtras(), savedInstanceState);
    }

    public P getPresenter() {
        return presenter;
    }

    /**
     * 初始化presenter
     *
     * @return 需要初始化的presenter
     */
    protected abstract Presenter createPresenter(Context context);

    @Override
    protected void onStart() {
        super.onStart();
        presenter.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        presenter.onResume();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        presenter.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Runs after super, whose Icepick save has already written this activity's fields.
        presenter.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        // The presenter is destroyed and detached before super.onDestroy unbinds the views.
        presenter.onDestroy();
        presenter.detachView(false);
        super.onDestroy();
    }

}
