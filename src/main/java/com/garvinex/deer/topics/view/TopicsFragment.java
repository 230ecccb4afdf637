/*
 * Shows the topic list with pull-to-refresh, paged loading, an animated toolbar and one
 * highlighted item. The fragment is the view side of a presenter. It builds an adapter over the
 * presenter's topics, asks the presenter to refresh or load the next page, and turns presenter
 * callbacks into adapter notifications and spinner changes. The helper classes in this package
 * keep a reference back to the fragment and use its fields directly, so the views, adapter,
 * selectedHolder and toolbarAnimator are state they share.
 */
package com.garvinex.deer.topics.view;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.garvinex.deer.R;
import com.garvinex.deer.base.ChangeType;
import com.garvinex.deer.fragment.BaseMvpFragment;
import com.garvinex.deer.custom.view.LoadMoreFooter;
import com.garvinex.deer.custom.view.loadmore.LoadMoreCallback;
import com.garvinex.deer.custom.view.loadmore.LoadMoreController;
import com.garvinex.deer.custom.view.swiperefreshlayout.MySwipeRefreshLayout;
import com.garvinex.deer.feedback.FeedbackActivity;
import com.garvinex.deer.personal.view.PersonalActivity;
import com.garvinex.deer.topics.animation.ToolbarAnimator;
import com.garvinex.deer.topics.presenter.TopicsPresenter;
import com.garvinex.deer.topics.view.adapter.TopicsAdapter;
import com.drarivo.share.util.ScreenUtils;

public class TopicsFragment extends BaseMvpFragment implements LoadMoreCallback, TopicsView {

    @Bind(R.id.tool_bar)
    RelativeLayout mToolBarLayout;
    @Bind(R.id.refresh_layout)
    MySwipeRefreshLayout mRefreshLayout;
    @Bind(R.id.rcv_topics)
    RecyclerView mTopicsRcv;
    @Bind(R.id.txt_feedback)
    TextView mFeedTxt;
    ToolbarAnimator toolbarAnimator;
    /**
     * The holder whose follow view is shown now; updateSelectedHolder swaps it and
     * TopicsScrollListener hides it on every scroll.
     */
    TopicsAdapter.QuestionViewHolder selectedHolder;
    TopicsAdapter adapter;
    TopicsLayoutManager layoutManager;

    /**
     * Chooses the item after the first visible one: with first visible 4 it looks up position 5.
     * With nothing visible the first position is -1, which the increment makes 0 and the next
     * check makes 1. The method returns with the old selection unchanged when that position has no
     * bound holder or the holder is not a question row.
     */
    final void updateSelectedHolder() {
        int snappedPosition = ((TopicsLayoutManager) mTopicsRcv.getLayoutManager()).findFirstVisibleItemPosition();
        snappedPosition++;
        if (snappedPosition == -1)
            return;
        if (snappedPosition == 0)
            snappedPosition++;
        RecyclerView.ViewHolder potentialNewSelectedHolder = mTopicsRcv.findViewHolderForAdapterPosition(snappedPosition);
        if (potentialNewSelectedHolder == null || !(potentialNewSelectedHolder instanceof TopicsAdapter.QuestionViewHolder))
            return;

        TopicsAdapter.QuestionViewHolder newSelectedHolder = (TopicsAdapter.QuestionViewHolder) potentialNewSelectedHolder;

        if (selectedHolder != null) {
            // When getAdapterPosition() matches the current selection's, the selection stays. It only animates in
            // again if its follow view is hidden.
            if (selectedHolder.getAdapterPosition() == newSelectedHolder.getAdapterPosition()) {
                if (!newSelectedHolder.isFollowVisible())
                    newSelectedHolder.animateIn();
                return;
            }
            // A different item was chosen, so the old one is hidden before the new one animates
            // in.
            selectedHolder.hide();
        }
        newSelectedHolder.animateIn();
        selectedHolder = newSelectedHolder;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.topics_fragment;
    }

    @Override
    protected void initData() {
        // Calling onHiddenChanged(false) sends the same insets request that showing the fragment
        // again does.
        onHiddenChanged(false);
        adapter = new TopicsAdapter(
                getActivity(),
                ((TopicsPresenter) getPresenter()).getTopics()
        );
        toolbarAnimator = new ToolbarAnimator();
        // Posting through the list view defers the first refresh until the view is attached.
        mTopicsRcv.post(new FetchTopicsTask(this));
    }

    @Override
    public void refreshView() {
        // refreshView opens the personal screen; it does not redraw the list.
        startActivity(new Intent(getActivity(), PersonalActivity.class));
    }

    @Override
    protected void initListeners(View view) {
        adapter.setClickCallback(new TopicClickListener(this));
        mRefreshLayout.setOnRefreshListener(new RefreshListener(this));
        mTopicsRcv.addOnScrollListener(new TopicsScrollListener(this));
        mToolBarLayout.setOnTouchListener(new TouchConsumer(this));
    }

    @Override
    public void onItemsChanged(ChangeType type, int position, int offset) {
        switch (type) {
            case ItemInsert: {

                adapter.notifyItemInserted(position);

            }
            break;
            case ItemRangeInsert: {

                // For a range insert, offset is passed as the number of inserted items.
                adapter.notifyItemRangeInserted(position, offset);
            }
            break;
            case DataSetChanged: {

                // A full data change ends any refresh, so the spinner stops here. The reselect is
                // posted so it runs on a later main-thread pass and not during the notification.
                mRefreshLayout.setRefreshing(false);
                adapter.notifyDataSetChanged();
                getHandler().post(new ReselectTask(this));

            }
            break;
        }

    }

    @Override
    public void onError(Throwable error, boolean fromRefresh) {
        // Only a refresh error stops the spinner. A failed next-page load leaves it alone, and the
        // error is only printed.
        if (fromRefresh)
            mRefreshLayout.setRefreshing(false);
        error.printStackTrace();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Insets are requested again on Lollipop and later each time the fragment is shown, and
        // only once its view exists.
        if (!hidden)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                if (getView() != null)
                    ViewCompat.requestApplyInsets(getView());

            }

    }

    @Override
    public void loadMore() {
        ((TopicsPresenter) getPresenter()).loadNextPage();
    }

    @Override
    protected TopicsPresenter createPresenter(Context context) {
        return new TopicsPresenter(context);
    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {

        layoutManager = new TopicsLayoutManager(getActivity());
        mTopicsRcv.setLayoutManager(layoutManager);
        mTopicsRcv.setAdapter(adapter);
        mTopicsRcv.setHasFixedSize(true);
        mTopicsRcv.setRecyclerListener(new RecycleCallback(this));
        mRefreshLayout.setProgressViewOffset(true, 0, ScreenUtils.dp2px(getActivity(), 50));

        // The fragment is the controller's callback, so loadMore, isLoading and isEnd below drive
        // paging.
        LoadMoreController.create(mTopicsRcv, this)
                .setThreshold(2)
                .setLoadMoreEnabled(true)
                .setLoadingViewFactory(new LoadMoreFooter())
                .build()
                .setLoadingEnabled(false);

    }

    @Override
    public void showLoading(boolean isLoading) {
        // showLoading only turns the spinner on; onItemsChanged, onError and RefreshListener turn
        // it off.
        if (isLoading) {
            mRefreshLayout.setRefreshing(true);
        }
    }

    @Override
    public boolean isLoading() {
        return ((TopicsPresenter) getPresenter()).isLoading();
    }

    @Override
    public boolean isEnd() {
        return !((TopicsPresenter) getPresenter()).isHasNext();
    }

    @OnClick(R.id.txt_feedback)
    public void clickFeedback() {
        startActivity(new Intent(getActivity(), FeedbackActivity.class));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getView() != null)
            ViewCompat.requestApplyInsets(getView());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling here keeps toolbar animations from running on after the fragment is
        // destroyed.
        toolbarAnimator.cancelAnimations();
    }
}
