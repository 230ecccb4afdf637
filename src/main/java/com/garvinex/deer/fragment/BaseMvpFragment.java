package com.garvinex.deer.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.garvinex.deer.base.BaseView;
import com.garvinex.deer.base.Presenter;

/**
 * Like BaseFragment, plus a presenter. The overrides below call presenter without a null check, so
 * it must be set before they run, either by onCreate or through the public field.
 */
public abstract class BaseMvpFragment<P extends Presenter> extends HandlerFragment implements BaseView {

    public P getPresenter() {
        return presenter;
    }

    /**
     * Public and settable from outside. When it is already set, onCreate skips createPresenter.
     */
    public P presenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        View rootView = inflater.inflate(getLayoutId(), null);
        ButterKnife.bind(this, rootView);

        // The view is attached before state restore and before the init hooks, so those hooks can
        // already use the presenter.
        presenter.attachView(this);
        presenter.onRestoreState(getArguments(), savedInstanceState);

        // Unlike BaseFragment, initData runs here, before initViews.
        initData();
        initViews(rootView, savedInstanceState);
        initListeners(rootView);

        return rootView;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        presenter.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created only once; an existing presenter is kept.
        if (presenter == null) {
            presenter = createPresenter(getActivity());
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        presenter.onSaveInstanceState(outState);
    }

    @Override
    public void onStart() {
        super.onStart();
        presenter.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The view goes, the presenter stays for the next onCreateView; it is destroyed in onDestroy.
        presenter.detachView(getRetainInstance());
        if (getView() != null)
            ButterKnife.unbind(getView());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.onDestroy();
    }

    /**
     * 获取布局layout的id
     *
     * @return layout的id
     */
    protected abstract int getLayoutId();

    /**
     * 初始化presenter
     *
     * @return 需要初始化的presenter
     */
    protected abstract P createPresenter(Context context);

    /**
     * 初始化fragment的数据fields
     */
    protected abstract void initData();

    /**
     * 初始化views和变量
     *
     * @param rootView
     * @param savedInstanceState
     */
    protected abstract void initViews(View rootView, Bundle savedInstanceState);

    /**
     * 进行监听事件的绑定
     *
     * @param rootView
     */
    protected abstract void initListeners(View rootView);

} // end of BaseMvpFragment
