package com.garvinex.deer.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

/**
 * Template for layout-based fragments: inflate, bind, then initViews and initListeners in that
 * order. initData runs before them, from onCreate.
 */
public abstract class BaseFragment extends HandlerFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // Inflated without a parent, so the layout root's own LayoutParams are not applied.
        View rootView = inflater.inflate(getLayoutId(), null);
        // Binding comes first so bound fields are set before initViews reads them.
        ButterKnife.bind(this, rootView);

        initViews(rootView, savedInstanceState);
        initListeners(rootView);

        return rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * 获取布局layout的id
     *
     * @return layout的id
     */
    protected abstract int getLayoutId();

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

} // end of BaseFragment
