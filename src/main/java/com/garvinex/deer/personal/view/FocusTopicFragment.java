/*
 * Shows the topics held by FocusedTopicsPresenter in a vertical RecyclerView with pull-to-refresh,
 * load-more paging and a full-screen empty state. The adapter is built on the presenter's topic
 * list, and the presenter reports edits through onItemsChanged, which notifies the adapter.
 * initViews attaches a LoadMoreController that calls back into loadMore, isLoading and isEnd, all
 * of which defer to the presenter. initListeners uses the adapter that initData creates, so
 * initData has to run first.
 */
package com.garvinex.deer.personal.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.garvinex.autolayout.utils.AutoUtils;
import com.garvinex.deer.R;
import com.garvinex.deer.base.ChangeType;
import com.garvinex.deer.base.DividerDecoration;
import com.garvinex.deer.base.Presenter;
import com.garvinex.deer.fragment.BaseMvpFragment;
import com.garvinex.deer.util.AppContext;
import com.garvinex.deer.custom.view.LoadMoreFooter;
import com.garvinex.deer.custom.view.loadmore.LoadMoreCallback;
import com.garvinex.deer.custom.view.loadmore.LoadMoreController;
import com.garvinex.deer.personal.presenter.FocusedTopicsPresenter;
import com.garvinex.deer.personal.view.adapter.FocusTopicAdapter;
import com.drarivo.share.util.ScreenUtils;

/**
 * 关注话题列表页面
 */

public class FocusTopicFragment extends BaseMvpFragment implements LoadMoreCallback, FocusTopicView, LoadingStateView {

    /**
     * Bound by the view binder, which sets this back to null on unbind; setRefreshEnabled checks for
     * that.
     */
    @Bind(R.id.focus_refresh_layout)
    SwipeRefreshLayout mRefreshLayout;
    @Bind(R.id.rcv_content)
    RecyclerView  mContentRcv;
    /**
     * 关注话题列表适配器
     */
    private FocusTopicAdapter adapter;
    @Bind(R.id.ll_empty_view)
    View mEmptyViewLL;

    @Override
    protected int getLayoutId() {
        return R.layout.focus_topic_frament;
    }

    @Override
    protected void initData() {
        LinearLayoutManager layoutManager=new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mContentRcv.setLayoutManager(layoutManager);

        // Built on the presenter's getTopics list, so onItemsChanged only sends notifications and
        // never passes data.
        adapter=new FocusTopicAdapter(getContext(),((FocusedTopicsPresenter) getPresenter()).getTopics());

        DividerDecoration dividerDecoration = new DividerDecoration(getActivity(), LinearLayoutManager.VERTICAL);
        dividerDecoration.setDivider(new ColorDrawable(Color.TRANSPARENT));
        // From Lollipop on, the gap between items is the micro padding dimension scaled by
        // AutoUtils; on older versions the gap is 0.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            dividerDecoration.setDividerSize(AutoUtils.scaleValue(getResources().
                    getDimensionPixelOffset(R.dimen.item_padding_micro_px)));
        } else {
            dividerDecoration.setDividerSize(0);
        }
        // First and last offsets both use the same scaled topic_content_recycler_padding_top
        // value.
        dividerDecoration.setDrawFirst(true);
        dividerDecoration.setFirstOffset(AutoUtils.scaleValue(getResources().
                getDimensionPixelOffset(R.dimen.topic_content_recycler_padding_top)));
        dividerDecoration.setDrawLast(true);
        dividerDecoration.setLastOffset(AutoUtils.scaleValue(getResources().
                getDimensionPixelOffset(R.dimen.topic_content_recycler_padding_top)));

        mContentRcv.addItemDecoration(dividerDecoration);
        mContentRcv.setHasFixedSize(true);
        mContentRcv.setAdapter(adapter);
        // post queues the task on the UI thread, so it runs after initData returns rather than
        // inside it.
        mRefreshLayout.post(new FocusTopicRefreshTask(this));
    }

    @Override
    protected void initListeners(View view) {
        mRefreshLayout.setOnRefreshListener(new FocusRefreshListener(this));
        adapter.setListener(new FocusTopicClickListener(this));
    }

    @Override
    public void onItemsChanged(ChangeType type, int start, int itemCount) {
        // Only DataSetChanged and ItemRangeInsert are handled; any other change type is ignored. A
        // full change also stops the refresh spinner, while an insert leaves it as it is.
        switch (type){
            case DataSetChanged:
                adapter.notifyDataSetChanged();
                mRefreshLayout.setRefreshing(false);
                break;
            case ItemRangeInsert:
                adapter.notifyItemRangeInserted(start,itemCount);
                break;
        }
    }

    @Override
    public void onError(Throwable throwable, boolean firstPage) {
        // The spinner stops whether the failed request was the first page or a later one; nothing
        // else is shown.
        mRefreshLayout.setRefreshing(false);
    }

    @Override
    public void loadMore() {
        ((FocusedTopicsPresenter) getPresenter()).loadNextPage();
    }

    @Override
    protected Presenter createPresenter(Context context) {
        // Goes through createFocusPresenter so a subclass can supply a different
        // FocusedTopicsPresenter; every getPresenter() cast in this class relies on it being one.
        return createFocusPresenter(context);
    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        // Threshold 2 and a LoadMoreFooter are configured before build(); loading is then switched
        // off on the built controller.
        LoadMoreController.create(mContentRcv, this).setThreshold(2).setLoadMoreEnabled(true)
                .setLoadingViewFactory(new LoadMoreFooter()).build().setLoadingEnabled(false);
    }

    @Override
    public void showLoading(boolean show) {
        // Only turns the spinner on; show false does nothing, and a spinner that is already
        // running is left alone.
        if (show && !mRefreshLayout.isRefreshing()) {
            mRefreshLayout.setRefreshing(true);
        }
    }

    @Override
    public boolean isLoading() {
        return ((FocusedTopicsPresenter) getPresenter()).isLoading();
    }

    protected FocusedTopicsPresenter createFocusPresenter(Context context) {
        return new FocusedTopicsPresenter(context);
    }

    @Override
    public void stopLoading(boolean stop) {
        // Only turns the spinner off, and only when it is running; stop false does nothing.
        if (stop && mRefreshLayout.isRefreshing()) {
            mRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public boolean isEnd() {
        // True once the presenter reports no next page.
        return !((FocusedTopicsPresenter) getPresenter()).hasNext();
    }

    @Override
    public void setRefreshEnabled(boolean enabled) {
        // The view may already be unbound here. Pull-to-refresh is enabled only when enabled is true and
        // the presenter also allows refreshing.
        if (null != mRefreshLayout) {
            mRefreshLayout.setEnabled(enabled && ((FocusedTopicsPresenter) getPresenter()).canLoadMore());
        }
    }

    @Override
    public void setEmptyState(boolean empty) {
        if (empty) {
            mEmptyViewLL.setVisibility(View.VISIBLE);
            // 空视图只调整一次大小,tag 记录是否已调整
            if (null == mEmptyViewLL.getTag() || (null != mEmptyViewLL.getTag() && !(Boolean) mEmptyViewLL.getTag())) {
                mEmptyViewLL.setTag(true);
                int location[] = new int[2];
                mEmptyViewLL.getLocationOnScreen(location);
                int height = ScreenUtils.getScreenHeight(getContext()) + ScreenUtils.getStatusBarHeight(getContext()) - location[1];
                if (((FocusedTopicsPresenter) getPresenter()).isSelfPage()) {
                    height = height - AppContext.getActionBarHeight();
                }
                // The casts require the empty view to be a LinearLayout inside a FrameLayout; any
                // other layout throws ClassCastException here.
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mEmptyViewLL.getLayoutParams();
                layoutParams.width = ScreenUtils.getScreenWidth(getContext());
                layoutParams.height = height;
                ((LinearLayout) mEmptyViewLL).setGravity(Gravity.CENTER);
            }
        } else {
            mEmptyViewLL.setVisibility(View.GONE);
        }
    }
}
