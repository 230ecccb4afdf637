/*
 * Shows a lab topic's articles in a swipe-refreshable, paged list with a toolbar, a floating
 * header for the top article, and buttons to publish a recommendation and to share. A
 * LabTopicContentPresenter owns the topic and the article list; the fragment reads both through
 * it, builds the adapter over them, and answers the presenter's callbacks by notifying the
 * adapter. Click, refresh and scroll handling lives in small listener classes in this package that
 * call back into the package-private members here. initListeners and initViews both use
 * contentAdapter, so initData must run before them.
 */
package com.garvinex.deer.lab.view;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garvinex.autolayout.utils.AutoUtils;
import com.garvinex.deer.util.DateFormatter;
import com.garvinex.deer.util.LogUtil;
import com.garvinex.deer.R;
import com.garvinex.deer.base.ChangeType;
import com.garvinex.deer.base.Presenter;
import com.garvinex.deer.fragment.BaseMvpFragment;
import com.garvinex.deer.util.AppContext;
import com.garvinex.deer.util.LoginSettings;
import com.garvinex.deer.util.ToastUtils;
import com.garvinex.deer.custom.view.LoadMoreFooter;
import com.garvinex.deer.custom.view.ShareDialog;
import com.garvinex.deer.custom.view.loadmore.LoadMoreCallback;
import com.garvinex.deer.custom.view.loadmore.LoadMoreController;
import com.garvinex.deer.lab.animation.VisibilityAnimator;
import com.garvinex.deer.lab.topiccontent.LabTopicContentPresenter;
import com.garvinex.deer.lab.view.adapter.LabTopicContentAdapter;
import com.garvinex.deer.login.model.LoginUser;
import com.garvinex.deer.login.view.LoginActivity;
import com.garvinex.deer.publish.view.ArticleEditActivity;
import com.garvinex.deer.topiccontent.model.TopicDetail;
import com.garvinex.deer.topiccontent.view.TopicContentView;
import com.garvinex.deer.topics.model.Tag;
import com.garvinex.deer.topics.model.Topic;

import java.util.List;

/**
 * Implements TopicContentView for the presenter's callbacks and LoadMoreCallback for paging.
 */
public class LastLabTopicContentFragment extends BaseMvpFragment implements LoadMoreCallback, TopicContentView {

    @Bind(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mRefreshLayout;

    @Bind(R.id.rv_content)
    RecyclerView mContentRcv;

    @Bind(R.id.tool_bar)
    Toolbar mToolBar;

    @Bind(R.id.user_avatar)
    SimpleDraweeView mUserAvatar;

    @Bind(R.id.btn_add_recommend)
    TextView mAddRecommendTxt;

    @Bind(R.id.txt_header_like_num)
    TextView mTopLikeNumTxt;

    @Bind(R.id.header_like_box)
    ViewGroup mHeaderLikeBox;

    @Bind(R.id.header_user_box)
    ViewGroup mHeaderUserBox;

    @Bind(R.id.header_user_avatar)
    SimpleDraweeView mHeaderUserAvatar;

    @Bind(R.id.txt_header_publish_time)
    TextView mHeaderPublishTimeTxt;

    @Bind(R.id.txt_header_publish_date)
    TextView mHeaderPublishDateTxt;

    @Bind(R.id.share_img)
    ImageView mShareImg;

    @Bind(R.id.box_header)
    View mHeaderView;

    private LabTopicContentAdapter contentAdapter;
    private ActionBar actionBar;
    /**
     * Shows and hides mHeaderView in setHeaderVisible.
     */
    private VisibilityAnimator headerAnimator;
    /**
     * Presenter list index shown in the floating header: 0 while it is visible, -1 while hidden;
     * onItemsChanged rebuilds the header when that item changes.
     */
    int highlightPosition = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.last_lab_topic_content_fragment;
    }

    @Override
    protected void initData() {
        // The adapter gets the presenter's topic and article list, the same list the later notify
        // calls describe, so the presenter must already exist here.
        contentAdapter = new LabTopicContentAdapter(getContext(), ((LabTopicContentPresenter) presenter).getTopic(), ((LabTopicContentPresenter) presenter).getArticles());
        ((LabTopicContentPresenter) getPresenter()).loadTopic();
        // Posting runs the first page load on a later pass of the main thread rather than during
        // setup.
        mRefreshLayout.post(new RefreshRunnable(this));
        headerAnimator = new VisibilityAnimator();
    }

    @Override
    protected void initListeners(View v) {
        // Each listener keeps this fragment and reaches its presenter or package-private members.
        mToolBar.setNavigationOnClickListener(new BackClickListener(this));

        mRefreshLayout.setOnRefreshListener(new TopicRefreshListener(this));
        mUserAvatar.setOnClickListener(new OthersPersonalClickListener(this));

        contentAdapter.setListener(new LabTopicItemClickListener(this));
        mContentRcv.addOnScrollListener(new LabTopicScrollListener(this));

        mAddRecommendTxt.setOnClickListener(new PublishClickListener(this));
        mShareImg.setOnClickListener(new TopicShareClickListener(this));
    }

    @Override
    protected void initViews(View v, Bundle savedInstanceState) {
        ((AppCompatActivity) getActivity()).setSupportActionBar(mToolBar);
        actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        if (actionBar != null) {
            actionBar.setHomeAsUpIndicator(R.drawable.title_back_black_selector);
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        // Lays out one extra screen height of items beyond the visible area.
        mContentRcv.setLayoutManager(new TopicLayoutManager(this, getContext()));
        mContentRcv.setAdapter(contentAdapter);

        DefaultItemAnimator animator = new DefaultItemAnimator();
        // With change animations off, notifyItemChanged, for example after a like, redraws the row
        // in place without a cross-fade.
        animator.setSupportsChangeAnimations(false);
        mContentRcv.setItemAnimator(animator);

        // This fragment is the controller's LoadMoreCallback, answered by isLoading, loadMore and
        // isEnd below; the footer's loading state starts off.
        LoadMoreController
                .create(mContentRcv, this)
                .setThreshold(2)
                .setLoadMoreEnabled(true)
                .setLoadingViewFactory(new LoadMoreFooter())
                .build()
                .setLoadingEnabled(false);

        showLoginUser();

        ((RelativeLayout.LayoutParams) mRefreshLayout.getLayoutParams()).bottomMargin = AppContext.getActionBarHeight() - AutoUtils.scaleValue(5);
    }

    @Override
    protected Presenter createPresenter(Context context) {
        return createLabPresenter(context);
    }

    protected LabTopicContentPresenter createLabPresenter(Context context) {
        return new LabTopicContentPresenter(context);
    }

    /**
     * With no logged-in user the avatar is left as it is.
     */
    @Override
    public void showLoginUser() {
        if (LoginSettings.hasLoginUser()) {
            LoginUser user = LoginSettings.getLoginUser();
            mUserAvatar.setImageURI(Uri.parse(user.getAvatarUrl()));
        }
    }

    @Override
    public void showLoading(boolean refreshing) {
        mRefreshLayout.setRefreshing(refreshing);
    }

    /**
     * Called once the topic arrives: sets the recommend button text from the topic hint, then
     * hands the topic to the adapter.
     */
    @Override
    public void onTopicLoaded() {
        updateRecommendText();

        contentAdapter.setTopic(((LabTopicContentPresenter) presenter).getTopic());
    }

    @Override
    public void openArticleEditor() {
        Intent intent = new Intent(getContext(), ArticleEditActivity.class);
        intent.putExtra("extra_model", ((LabTopicContentPresenter) getPresenter()).getTopic());
        // Request code 10 identifies the editor's result; the topic travels under the extra_model
        // key.
        startActivityForResult(intent, 10);
    }

    @Override
    public void showReportSuccess() {
        ToastUtils.showToast(getContext(), R.string.report_succ_tips);
    }

    @Override
    public void showEmpty() {

    }

    /**
     * Like showTags and setFollowState, this ignores its arguments and gives the adapter the whole
     * topic again from the presenter.
     */
    @Override
    public void showCounts(int followUserNum, int articleNum) {
        contentAdapter.setTopic(((LabTopicContentPresenter) presenter).getTopic());
    }

    @Override
    public void showTags(List<Tag> tags) {
        contentAdapter.setTopic(((LabTopicContentPresenter) presenter).getTopic());
    }

    @Override
    public void showTopic(Topic topic) {

    }

    @Override
    public void setFollowState(boolean followed) {
        contentAdapter.setTopic(((LabTopicContentPresenter) presenter).getTopic());
    }

    @Override
    public void onItemsChanged(ChangeType changeType, int startPosition, int itemCount) {
        // adapter positions are one ahead of the presenter's list positions
        int topicStartPosition = startPosition + 1;
        // The cases use topicStartPosition, which is shifted by one; only DataSetChanged ignores
        // positions.
        switch (changeType) {
            case ItemInsert:
                contentAdapter.notifyItemInserted(topicStartPosition);
                // Brings the new item into view.
                mContentRcv.smoothScrollToPosition(topicStartPosition);
                // Only an insert at adapter position 1, presenter index 0, passes the topic to the
                // adapter again.
                if (topicStartPosition == 1) {
                    contentAdapter.setTopic(((LabTopicContentPresenter) presenter).getTopic());
                }
                break;
            case DataSetChanged:
                // Whole-list and range updates both stop the refresh spinner.
                mRefreshLayout.setRefreshing(false);
                contentAdapter.notifyDataSetChanged();
                break;
            case ItemRangeInsert:
                mRefreshLayout.setRefreshing(false);
                contentAdapter.notifyItemRangeInserted(topicStartPosition, itemCount);
                break;
            case ItemRemoved:
                LogUtil.d("LastLabTopicContentFragment", "ItemRemoved");
                contentAdapter.notifyItemRemoved(topicStartPosition);
                break;
            case ItemChanged:
                contentAdapter.notifyItemChanged(topicStartPosition);

                // Example: presenter index 0 changes, so topicStartPosition is 1; while the header
                // shows index 0 (highlightPosition 0), it is rebuilt from that item without
                // animation.
                if (topicStartPosition - 1 == highlightPosition) {
                    topicStartPosition -= 1;
                    showTopicHeader(topicStartPosition, false);
                }
                break;

            default:
                break;
        }
    }

    /**
     * Only refresh errors stop the spinner; nothing is shown to the user for either kind.
     */
    @Override
    public void onError(Throwable e, boolean isFromRefresh) {
        if (isFromRefresh) {
            mRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public boolean isLoading() {
        return ((LabTopicContentPresenter) getPresenter()).isLoading();
    }

    @Override
    public void loadMore() {
        ((LabTopicContentPresenter) getPresenter()).loadNextPage();
    }

    @Override
    public boolean isEnd() {
        // Paging ends when the presenter reports no next page.
        return !((LabTopicContentPresenter) getPresenter()).hasNextPage();
    }

    @Override
    public void startLogin(Bundle args) {
        // Opens login with request code 20. The bundle is passed on as extras only when it is not
        // null.
        Intent intent = new Intent(getContext(), LoginActivity.class);
        if (args != null) intent.putExtras(args);
        startActivityForResult(intent, 20);
    }

    /**
     * Shares the whole topic: its title after the lab title wrapped in # marks, its description, a
     * share link built from the topic id, and the recommend image.
     */
    final void showShareDialog() {

        Topic topic = ((LabTopicContentPresenter) presenter).getTopic();

        new ShareDialog(
                getActivity(),
                "#" + getString(R.string.lab_title) + "#" + topic.getTitle(),
                topic.getDescription(),
                String.format("http://share.app.example/lab/%d/?utm_source=android", topic.getId()),
                topic.getRecommendImage().toString()
        ).show();
    }

    /**
     * Falls back to the recommend string when the hint is null or empty.
     */
    private void updateRecommendText() {
        String hint = ((LabTopicContentPresenter) getPresenter()).getTopic().getHint();
        if (!TextUtils.isEmpty(hint)) {
            mAddRecommendTxt.setText(hint);
        } else {
            mAddRecommendTxt.setText(getString(R.string.recommend));
        }
    }

    /**
     * Fills the floating header from the presenter's article at that index: like count and state,
     * author avatar, publish date and time, and click handlers. Positions past the end, and any
     * position on an empty list, leave the header unchanged.
     */
    void showTopicHeader(int position, boolean animate) {

        if (!((LabTopicContentPresenter) getPresenter()).getArticles().isEmpty()
                && position < ((LabTopicContentPresenter) getPresenter()).getArticles().size()) {

            TopicDetail detail = ((LabTopicContentPresenter) getPresenter()).getArticles().get(position);

            // Concatenating with an empty string turns the int count into text; setSelected marks
            // the liked state from isUped.
            mTopLikeNumTxt.setText("" + detail.getUpUserNum());
            mTopLikeNumTxt.setSelected(detail.isUped());

            // With no author the previous avatar stays in place.
            if (detail.getAuthor() != null) {
                mHeaderUserAvatar.setImageURI(Uri.parse(detail.getAuthor().getAvatarUrl()));
            }

            mHeaderPublishDateTxt.setText(DateFormatter.formatDate(detail.getPublishedAt()));
            mHeaderPublishTimeTxt.setText(DateFormatter.formatTime(detail.getPublishedAt()));

            // New listeners bound to this detail replace the old ones, so header clicks act on the
            // article now shown.
            mHeaderLikeBox.setOnClickListener(new LikeClickListener(this, detail));
            mHeaderUserBox.setOnClickListener(new UserClickListener(this, detail));
        }
    }

    void shareArticle(TopicDetail detail) {
        // Example: detail id 7 gives .../lab/article/7/?utm_source=android. The image is the
        // thumbnail of the detail's first image, or no image when the detail has none.
        new ShareDialog(
                getActivity(),
                "#" + getString(R.string.lab_title) + "#" + detail.getTitle(),
                detail.getContent(),
                String.format("http://share.app.example/lab/article/%d/?utm_source=android", detail.getId()),
                detail.getImages().isEmpty() ? "" : detail.getImages().get(0).getThumbnailUri().toString()
        ).show();
    }

    /**
     * Showing highlights index 0 and fills the header from the first article before animating it
     * in; hiding sets highlightPosition to -1, so onItemsChanged stops refreshing the header.
     */
    void setHeaderVisible(boolean isVisible) {
        if (isVisible) {
            highlightPosition = 0;
            showTopicHeader(highlightPosition, false);
        } else {
            highlightPosition = -1;
        }
        headerAnimator.animate(mHeaderView, isVisible);
    }
}
