/*
 * Base activity that fixes the setup sequence for every screen: state restore, layout, view
 * binding, an optional presenter, then the overridable hooks. It also provides a lazily built
 * main-thread Handler and two ways to run code after the content view is laid out. Subclasses
 * override only the hooks they need; all of them are empty here.
 */
package com.garvinex.deer.base.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import butterknife.ButterKnife;
import icepick.Icepick;

/**
 * Template for layout-based activities. onCreate restores the Icepick state, sets the layout, binds
 * the views, then runs the hooks in this order: initSdks, initData, initFragment, initAdapter,
 * initContent, setupToolbar, initToolbarAndList, initViews, restoreAdapter, initListeners,
 * initTouchListener, scheduleMainStart.
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Created on the first getHandler call, then reused.
     */
    private Handler handler;
    private View rootView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the Icepick-annotated fields before any hook runs, so every hook sees the saved
        // values.
        Icepick.restoreInstanceState(this, savedInstanceState);

        setContentView(getLayoutId());
        // The root of the inflated layout is the first child of the content frame; postRunnable,
        // runAfterLayout and getRootView all use it.
        rootView = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
        // Binding needs the layout set above; ButterKnife.unbind in onDestroy releases the
        // bindings.
        ButterKnife.bind(this);

        // Package-private, so only activities in this package, such as BasePresenterActivity, can
        // override it; it runs after binding and before the hooks.
        attachPresenter(savedInstanceState);

        initSdks();
        initData();
        initFragment();
        initAdapter();
        initContent();
        setupToolbar();
        initToolbarAndList();
        initViews();
        restoreAdapter();
        initListeners();
        initTouchListener();
        scheduleMainStart();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Icepick.saveInstanceState(this, outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    /**
     * Creates and attaches the presenter; the presenter activities override it.
     */
    void attachPresenter(Bundle savedInstanceState) {
    }

    public Context getContext() {
        return this;
    }

    /**
     * 获取主线程的hander
     *
     * @return 主线程的handler
     */
    public Handler getHandler() {
        if (handler == null) {
            // Bound to the main looper whatever thread first calls this.
            handler = new Handler(Looper.getMainLooper());
        }
        return handler;
    }

    /**
     * Posts through the root view: posted before the first layout, it runs after that layout.
     */
    public void postRunnable(Runnable runnable) {
        // Only valid after onCreate has set the root view; before that, getRootView returns null.
        getRootView().post(runnable);
    }

    /**
     * Runs the runnable once, after the next layout pass of the content view.
     */
    public void runAfterLayout(final Runnable runnable) {
        final View view = getRootView();
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener is removed before running, so the runnable fires once even if more
                // layout passes follow.
                view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                runnable.run();
            }
        });
    }

    /**
     * @return the root view of the layout set from getLayoutId
     */
    public View getRootView() {
        return rootView;
    }

    /**
     * 获取布局layout的id
     *
     * @return layout的id
     */
    protected abstract int getLayoutId();

    protected void initSdks() {
    }

    /**
     * 初始化activity的数据fields
     */
    protected void initData() {
    }

    protected void initFragment() {
    }

    protected void initAdapter() {
    }

    protected void initContent() {
    }

    protected void setupToolbar() {
    }

    protected void initToolbarAndList() {
    }

    /**
     * 初始化views和变量
     */
    protected void initViews() {
    }

    protected void restoreAdapter() {
    }

    /**
     * 进行监听事件的绑定
     */
    protected void initListeners() {
    }

    protected void initTouchListener() {
    }

    protected void scheduleMainStart() {
    }

}
