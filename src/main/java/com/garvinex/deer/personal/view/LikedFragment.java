/*
 * Shows the articles held by LikedArticlesPresenter as a two-column staggered grid, reusing
 * ExploreAdapter, with pull-to-refresh, load-more paging and a full-screen empty state. The
 * presenter owns the article list the adapter is built on and reports edits through
 * onItemsChanged, which forwards single changes, removals and inserts to the adapter. Paging runs
 * through the LoadMoreController set up in initViews, which calls loadMore, isLoading and isEnd
 * here. initData creates the adapter that initListeners uses, so it must run first.
 */
package com.garvinex.deer.personal.view;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.garvinex.autolayout.utils.AutoUtils;
import com.garvinex.deer.R;
import com.garvinex.deer.base.ChangeType;
import com.garvinex.deer.base.Presenter;
import com.garvinex.deer.fragment.BaseMvpFragment;
import com.garvinex.deer.util.AppContext;
import com.garvinex.deer.custom.view.LoadMoreFooter;
import com.garvinex.deer.custom.view.loadmore.LoadMoreCallback;
import com.garvinex.deer.custom.view.loadmore.LoadMoreController;
import com.garvinex.deer.explore.view.adapter.ExploreAdapter;
import com.garvinex.deer.personal.presenter.LikedArticlesPresenter;
import com.drarivo.share.util.ScreenUtils;

public class LikedFragment extends BaseMvpFragment implements LoadMoreCallback, LoadingStateView, LikedView {

    @Bind(R.id.focus_refresh_layout)
    SwipeRefreshLayout mRefreshLayout;
    @Bind(R.id.rcv_content)
    RecyclerView mContentRcv;
    @Bind(R.id.ll_empty_view)
    View mEmptyViewLL;

    /**
     * 水平内边距
     */
    int itemMarginHorizontal;

    /**
     * 上方内边距
     */
    int itemMarginTop;
    /**
     * 列表适配器
     */
    private ExploreAdapter adapter;

    /**
     * Margins stay 0 until initData reads and scales the dimension resources, which needs an
     * attached activity.
     */
    public LikedFragment() {
        itemMarginHorizontal = 0;
        itemMarginTop = 0;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.liked_fragment;
    }

    @Override
    protected void initData() {
        // Both margins are set before LikedItemDecoration, which receives this fragment, is added.
        itemMarginHorizontal = AutoUtils.scaleValue(getActivity().getResources().
                getDimensionPixelOffset(R.dimen.waterfall_item_margin_horizontal_inside));
        itemMarginTop = AutoUtils.scaleValue(getActivity().getResources().
                getDimensionPixelOffset(R.dimen.waterfall_item_margin_top));
        //"喜欢"列表是使用瀑布流列表来实现的

        DefaultItemAnimator itemAnimator = new DefaultItemAnimator();
        // Change animations are off, so a changeItem update redraws the cell without the default
        // cross-fade.
        itemAnimator.setSupportsChangeAnimations(false);
        mContentRcv.setItemAnimator(itemAnimator);
        mContentRcv.addItemDecoration(new LikedItemDecoration(this));
        mContentRcv.setHasFixedSize(true);
        // Two columns stacked vertically; items of different heights fill whichever column is
        // shorter.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        mContentRcv.setLayoutManager(layoutManager);
        adapter = new ExploreAdapter(getContext(), ((LikedArticlesPresenter) getPresenter()).getArticles());
        mContentRcv.setAdapter(adapter);
        // Posting defers the task until after initData has returned on the UI thread.
        mRefreshLayout.post(new LikedReloadTask(this));
    }

    @Override
    protected void initListeners(View view) {
        mRefreshLayout.setOnRefreshListener(new LikedRefreshListener(this));
        adapter.setContentClickListener(new LikedItemClickListener(this));
    }

    @Override
    public void onItemsChanged(ChangeType type, int start, int itemCount) {
        // start is the item position for ItemChanged and ItemRemoved and the first inserted
        // position for ItemRangeInsert. Only DataSetChanged stops the refresh spinner; any other
        // change type is ignored.
        switch (type) {
            case ItemChanged:
                adapter.changeItem(start);
                break;
            case ItemRemoved:
                adapter.removeItem(start);
                break;
            case ItemRangeInsert:
                adapter.insertItems(start, itemCount);
                break;
            case DataSetChanged:
                adapter.notifyDataSetChanged();
                mRefreshLayout.setRefreshing(false);
                break;
        }
    }

    @Override
    public void onError(Throwable throwable, boolean firstPage) {
        mRefreshLayout.setRefreshing(false);
    }

    @Override
    public void loadMore() {
        ((LikedArticlesPresenter) getPresenter()).loadNextPage();
    }

    @Override
    protected Presenter createPresenter(Context context) {
        // Goes through createLikedPresenter so a subclass can swap in another
        // LikedArticlesPresenter, which every getPresenter() cast here expects.
        return createLikedPresenter(context);
    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        // The footer is built with LoadMoreFooter(true); loading is switched off on the controller
        // right after build().
        LoadMoreController.create(mContentRcv, this)
                .setThreshold(2)
                .setLoadMoreEnabled(true)
                .setLoadingViewFactory(new LoadMoreFooter(true))
                .build()
                .setLoadingEnabled(false);
    }

    @Override
    public void showLoading(boolean show) {
        // Turns the spinner on only when it is off; false is ignored.
        if (show && !mRefreshLayout.isRefreshing()) {
            mRefreshLayout.setRefreshing(true);
        }
    }

    @Override
    public boolean isLoading() {
        return ((LikedArticlesPresenter) getPresenter()).isLoading();
    }

    protected LikedArticlesPresenter createLikedPresenter(Context context) {
        return new LikedArticlesPresenter(context);
    }

    @Override
    public void stopLoading(boolean stop) {
        // Turns the spinner off only when it is running; false is ignored.
        if (stop && mRefreshLayout.isRefreshing()) {
            mRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public boolean isEnd() {
        // True once the presenter has no further page.
        return !((LikedArticlesPresenter) getPresenter()).hasNext();
    }

    @Override
    public void setRefreshEnabled(boolean enabled) {
        // The field is null after unbind. Refresh is enabled only when enabled is true and the presenter
        // can refresh.
        if (null != mRefreshLayout) {
            mRefreshLayout.setEnabled(enabled && ((LikedArticlesPresenter) getPresenter()).canLoadMore());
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
                if (((LikedArticlesPresenter) getPresenter()).isSelfPage()) {
                    height = height - AppContext.getActionBarHeight();
                }
                // Throws ClassCastException unless the parent is a FrameLayout and the empty view
                // itself is a LinearLayout.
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
