/*
 * Shows one article with its comments in a RecyclerView, driven by a ContentDetailPresenter. The
 * adapter is built from the presenter's comment list and topic, and the presenter then reports
 * back. showTopicContent and updateTopicContent refresh the like button and header. onItemsChanged
 * turns list edits into adapter notifications, and the paging callbacks read or forward to the
 * presenter's paging state. Bottom-bar and item clicks go to listener objects that receive this
 * activity. Login and comment writing are launched for results with request codes 21 and 22. Every
 * close through finish returns the presenter's result bundle.
 */
package com.garvinex.deer.contentdetail.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.support.v7.widget.LinearLayoutManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.garvinex.deer.R;
import com.garvinex.deer.base.ChangeType;
import com.garvinex.deer.base.Presenter;
import com.garvinex.deer.base.activity.BasePresenterActivity;
import com.garvinex.deer.util.AnalyticsUtils;
import com.garvinex.deer.util.LoginSettings;
import com.garvinex.deer.contentdetail.model.CommentModel;
import com.garvinex.deer.contentdetail.presenter.ContentDetailPresenter;
import com.garvinex.deer.contentdetail.view.adapter.ArticleCommentAdapter;
import com.garvinex.deer.custom.view.LoadMoreFooter;
import com.garvinex.deer.custom.view.ShareDialog;
import com.garvinex.deer.custom.view.loadmore.LoadMoreCallback;
import com.garvinex.deer.custom.view.loadmore.LoadMoreController;
import com.garvinex.deer.login.model.LoginUser;
import com.garvinex.deer.login.view.LoginActivity;
import com.garvinex.deer.personal.view.RecommendPopupMenu;
import com.garvinex.deer.topiccontent.model.TopicDetail;

public class ArticleDetailActivity
        extends BasePresenterActivity<ContentDetailPresenter>
        implements ArticleDetailView, LoadMoreCallback {

    @Bind(R.id.tool_bar)
    Toolbar mToolBar;

    @Bind(R.id.txt_title)
    TextView mTitleTxt;

    @Bind(R.id.btn_more)
    ImageButton mMoreBtn;

    @Bind(R.id.rcv_content)
    RecyclerView mContentRcv;

    @Bind(R.id.txt_comment)
    TextView mCommentTxt;

    @Bind(R.id.btn_like)
    Button mLikeBtn;

    @Bind(R.id.btn_share)
    ImageView mShareBtn;

    /**
     * Built on the first share and reused afterwards, so its text and link stay as they were at
     * that first call.
     */
    private ShareDialog shareDialog;

    private ArticleCommentAdapter commentAdapter;

    /**
     * Set only in showTopicContent, and only while a user is logged in; it decides whether the
     * more button is shown.
     */
    private LoginUser currentUser;

    /**
     * A single popup serves every comment; its delete listener is replaced before each show.
     */
    RecommendPopupMenu morePopup;

    @Override
    protected int getLayoutId() {
        return R.layout.content_detail_activity;
    }

    @Override
    protected Presenter createPresenter(Context context) {
        return newPresenter(context);
    }

    protected ContentDetailPresenter newPresenter(Context context) {
        return new ContentDetailPresenter(context);
    }

    @Override
    protected void initData() {
        morePopup = new RecommendPopupMenu(this);

        DefaultItemAnimator itemAnimator = new DefaultItemAnimator();
        // With change animations off, in-place row updates such as header or like refreshes redraw
        // without a cross-fade.
        itemAnimator.setSupportsChangeAnimations(false);
        mContentRcv.setItemAnimator(itemAnimator);

        LinearLayoutManager layoutManager = new ArticleDetailLayoutManager(this, this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mContentRcv.setLayoutManager(layoutManager);

        // The adapter reads the presenter's comment list and topic; onItemsChanged tells it when
        // that data changes.
        commentAdapter = new ArticleCommentAdapter(this, getPresenter().getComments(),
                getPresenter().getTopic());
        mContentRcv.setAdapter(commentAdapter);

        // Both loads start only after the adapter is attached, so callbacks that notify
        // commentAdapter find it already set.
        getPresenter().queryArticle();
        getPresenter().refresh();
    }

    @Override
    protected void setupToolbar() {
        mToolBar.setTitleTextColor(Color.BLACK);
        setSupportActionBar(mToolBar);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setHomeAsUpIndicator(R.drawable.title_back_black_selector);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }
        mTitleTxt.setText(R.string.article_detail_title);

        // This activity is the LoadMoreCallback, so the controller's paging decisions go through
        // isEnd, isLoading and loadMore below.
        LoadMoreController.create(mContentRcv, this)
                .setThreshold(2)
                .setLoadMoreEnabled(true)
                .setLoadingViewFactory(new LoadMoreFooter())
                .build()
                .setLoadingEnabled(false);

        // Raises the toolbar to the top of its parent's drawing order, above any sibling such as
        // the list that overlaps it.
        mToolBar.bringToFront();
    }

    @Override
    protected void initListeners() {
        commentAdapter.setCommentListener(new ArticleDetailItemClickListener(this));
        commentAdapter.setImageClickListener(new ArticleDetailImageClickListener(this));
        commentAdapter.setTapListener(new ArticleDetailCommentItemListener(this));

        mCommentTxt.setOnClickListener(new ArticleDetailCommentClickListener(this));
        mLikeBtn.setOnClickListener(new ArticleDetailLikeClickListener(this));
        mMoreBtn.setOnClickListener(new ArticleDetailDeleteClickListener(this));
        mShareBtn.setOnClickListener(new ArticleDetailShareClickListener(this));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            // Goes through the overridden finish, so the presenter's result bundle is attached
            // before closing.
            case android.R.id.home:
                finish();
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Load errors are ignored; nothing is shown for either the first or a later page.
     */
    @Override
    public void onError(Throwable throwable, boolean isFirstPage) {
    }

    @Override
    public void startLogin(Bundle bundle) {
        Intent intent = new Intent(getContext(), LoginActivity.class);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // Request code 21 marks the login result, apart from 22 used for adding a comment.
        startActivityForResult(intent, 21);
    }

    @Override
    public void refreshData() {
        // Refreshing here means closing the screen, which still returns the result bundle through
        // finish.
        finish();
    }

    @Override
    public void startAddComment(Bundle bundle) {
        Intent intent = new Intent(getContext(), AddCommentActivity.class);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, 22);
    }

    void onItemViewClick(CommentModel comment, View view) {
        // Only the delete view acts; the analytics event is logged before the presenter deletes
        // the comment. Clicks on any other id do nothing.
        switch (view.getId()) {
            case R.id.delete:
                AnalyticsUtils.onEvent("click_article_delete_from_detail");
                getPresenter().deleteComment(comment);
                break;
        }
    }

    @Override
    public void showCommentDialog(final CommentModel comment, View anchor, int[] offset) {
        // If any argument is null, nothing is shown. The delete listener is rebuilt for this
        // comment, so the shared popup never acts on an earlier one.
        if (comment != null && anchor != null && offset != null) {
            morePopup.setDeleteListener(ArticleItemClickListener.create(this, comment));
            morePopup.showAtOffset(anchor, offset);
        }
    }

    @Override
    public void showEmpty(boolean isEmpty) {

    }

    @Override
    public void showTopicContent(TopicDetail topic) {
        mLikeBtn.setText(String.valueOf(topic.getUpUserNum()));
        mLikeBtn.setSelected(topic.isUped());

        if (LoginSettings.hasLoginUser()) {
            currentUser = LoginSettings.getLoginUser();
        }
        // Only the article's author may open the more menu
        if (currentUser != null && topic.getAuthor() != null && currentUser.getUserId() == topic.getAuthor().getUserId()) {
            mMoreBtn.setVisibility(View.VISIBLE);
        } else {
            mMoreBtn.setVisibility(View.INVISIBLE);
        }

        // The adapter is created in initData; the guard skips the header update if the topic
        // arrives before that.
        if (commentAdapter != null) {
            commentAdapter.updateHeader(topic);
        }
    }

    @Override
    public void updateTopicContent(TopicDetail topic) {
        mLikeBtn.setText(String.valueOf(topic.getUpUserNum()));
        mLikeBtn.setSelected(topic.isUped());

        if (commentAdapter != null) {
            // Unlike showTopicContent, this leaves the more button alone and refreshes only the
            // up-users row rather than the whole header.
            commentAdapter.onTopicUpdated(topic);
        }
    }

    @Override
    public void onRefreshFinished(boolean isSuccess) {

    }

    @Override
    public void showLoading(boolean isLoading) {

    }

    @Override
    public boolean isEnd() {
        // The controller's end flag is the inverse of the presenter's has-next flag: when no next
        // page exists, the list is at its end.
        return !getPresenter().isHasNext();
    }

    @Override
    public boolean isLoading() {
        return getPresenter().isLoading();
    }

    @Override
    public void loadMore() {
        getPresenter().loadMore();
    }

    @Override
    public void onItemsChanged(ChangeType type, int start, int count) {
        // Change types not listed here are ignored. For ItemInsert and ItemRemoved, the comment
        // count row is refreshed with the topic after the positional change.
        switch (type) {
            case DataSetChanged:
                commentAdapter.notifyDataSetChanged();
                break;
            case ItemInsert:
                commentAdapter.insertItem(start);
                commentAdapter.onCommentsChanged(getPresenter().getTopic());
                break;
            // A page of 10 appended at position 20 becomes insertItems(20, 10); the comment count
            // row is not refreshed for range inserts.
            case ItemRangeInsert:
                commentAdapter.insertItems(start, count);
                break;
            case ItemRemoved:
                commentAdapter.removeItem(start);
                commentAdapter.onCommentsChanged(getPresenter().getTopic());
                break;
        }
    }

    @Override
    public void finish() {
        // With a null bundle no result is set, and the caller receives the default result.
        Bundle bundle = getPresenter().getResultBundle();
        if (bundle != null) {
            Intent intent = new Intent();
            intent.putExtras(bundle);
            setResult(RESULT_OK, intent);
        }
        super.finish();
    }

    final void showShareDialog() {
        if (shareDialog == null) {
            // The title becomes "#", the lab_title string, "#" and then the article title. The
            // link puts the id in the path through %d, so id 42 gives
            // ".../lab/article/42/?utm_source=android". The image argument uses the first image's
            // thumbnail, so the topic needs at least one image.
            TopicDetail topicDetail = getPresenter().getTopic();
            shareDialog = new ShareDialog(this,
                    "#" + getString(R.string.lab_title) + "#" + topicDetail.getTitle(),
                    topicDetail.getContent(),
                    String.format("http://o.share.example/lab/article/%d/?utm_source=android", topicDetail.getId()),
                    topicDetail.getImages().get(0).getThumbnailUri().toString());
        }
        shareDialog.show();
    }
}
