/*
 * Shows one topic with its comments in a single list. The adapter is built from the presenter's
 * comment list and topic, and updateHeader, onTopicUpdated and onCommentsChanged keep its topic
 * part in step with the presenter. initData sets the adapter up first and then starts queryArticle
 * and refresh on the presenter, which reports back through showTopicContent, updateTopicContent
 * and onItemsChanged. The like, share and more buttons and the comment box each have a small
 * listener class that calls back into this activity or its presenter. finish returns the
 * presenter's result bundle and, when the screen was opened from a push, may also start the main
 * screen.
 */
package com.garvinex.deer.contentdetail.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.garvinex.deer.util.AppUtils;
import com.garvinex.deer.R;
import com.garvinex.deer.base.activity.BasePresenterActivity;
import com.garvinex.deer.base.ChangeType;
import com.garvinex.deer.base.Presenter;
import com.garvinex.deer.util.AnalyticsUtils;
import com.garvinex.deer.contentdetail.model.CommentModel;
import com.garvinex.deer.contentdetail.presenter.ContentDetailPresenter;
import com.garvinex.deer.contentdetail.view.adapter.ContentCommentAdapter;
import com.garvinex.deer.custom.view.LoadMoreFooter;
import com.garvinex.deer.custom.view.ShareDialog;
import com.garvinex.deer.custom.view.loadmore.LoadMoreCallback;
import com.garvinex.deer.custom.view.loadmore.LoadMoreController;
import com.garvinex.deer.login.model.LoginUser;
import com.garvinex.deer.login.view.LoginActivity;
import com.garvinex.deer.main.view.MainActivity;
import com.garvinex.deer.personal.view.RecommendPopupMenu;
import com.garvinex.deer.topiccontent.model.TopicDetail;
import com.garvinex.deer.util.LoginSettings;

public class ContentDetailActivity extends BasePresenterActivity<ContentDetailPresenter> implements ArticleDetailView, LoadMoreCallback {

    @Bind(R.id.tool_bar)
    Toolbar mToolBar;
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
    private ShareDialog shareDialog;


    @Override
    protected int getLayoutId() {
        return R.layout.content_detail_activity;
    }

    @Override
    protected Presenter createPresenter(Context context) {
        // Goes through newPresenter, so a subclass can supply its own ContentDetailPresenter.
        return newPresenter(context);
    }

    @Override
    public void startLogin(Bundle bundle) {
        Intent intent = new Intent(getContext(), LoginActivity.class);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // Started for a result with request code 21, matching the code CommentActivity uses for
        // login.
        startActivityForResult(intent, 21);
    }

    private ContentCommentAdapter commentAdapter;

    @Override
    public void onItemsChanged(ChangeType type, int start, int count) {
        // Comment changes are passed to the adapter's own notifyComment methods instead of the
        // plain RecyclerView notify calls. Single inserts and removals also hand the current topic
        // to onCommentsChanged, but range inserts do not. No case touches a refresh spinner here,
        // and any other ChangeType value is ignored.
        switch (type) {
            case DataSetChanged:
                commentAdapter.notifyDataSetChanged();
                break;
            case ItemInsert:
                commentAdapter.notifyCommentInserted(start);
                commentAdapter.onCommentsChanged(getPresenter().getTopic());
                break;
            case ItemRangeInsert:
                commentAdapter.notifyCommentsInserted(start, count);
                break;
            case ItemRemoved:
                commentAdapter.notifyCommentRemoved(start);
                commentAdapter.onCommentsChanged(getPresenter().getTopic());
                break;
        }
    }

    @Override
    public void showCommentDialog(CommentModel comment, View view, int[] loc) {
        // A no-op if any argument is null; otherwise the shared popup's delete action is bound to
        // this comment through ContentDetailItemClickHandler before the popup is shown.
        if (comment != null && view != null && loc != null) {
            popupHelper.setDeleteListener(ContentDetailItemClickHandler.create(this, comment));
            popupHelper.showAtOffset(view, loc);
        }
    }

    /**
     * Only a tap on the view with id delete acts: it logs an event and asks the presenter to
     * delete the comment; every other id does nothing.
     */
    void onItemViewClick(CommentModel comment, View view) {
        switch (view.getId()) {
            case R.id.delete:
                AnalyticsUtils.onEvent("click_article_delete_from_detail");
                getPresenter().deleteComment(comment);
                break;
        }
    }

    /**
     * Set by showTopicContent whenever a login user exists, and then used to decide whether the
     * more button is shown.
     */
    private LoginUser currentUser;

    @Override
    public void showTopicContent(TopicDetail topic) {
        // The like button shows the topic's like count as its text, and its selected state follows
        // isUped.
        mLikeBtn.setText(String.valueOf(topic.getUpUserNum()));
        mLikeBtn.setSelected(topic.isUped());
        if (LoginSettings.hasLoginUser()) {
            currentUser = LoginSettings.getLoginUser();
        }
        // The more button is visible only when the login user's id equals the author's id. For
        // example, user id 5 against author id 7 hides it; INVISIBLE keeps its space in the
        // layout, so the toolbar does not shift.
        if (currentUser == null || topic.getAuthor() == null
                || currentUser.getUserId() != topic.getAuthor().getUserId()) {
            mMoreBtn.setVisibility(View.INVISIBLE);
        } else {
            mMoreBtn.setVisibility(View.VISIBLE);
        }
        // The adapter may not exist yet if the topic arrives before initData has run, so it is
        // updated only when present.
        if (commentAdapter != null) {
            commentAdapter.updateHeader(topic);
        }
    }

    /**
     * On this screen, errors, refresh completion, loading and the empty state lead to no change in
     * the UI.
     */
    @Override
    public void onError(Throwable e, boolean isFirstPage) {

    }

    @Override
    public void onRefreshFinished(boolean isSuccess) {

    }

    @Override
    public void loadMore() {
        getPresenter().loadMore();
    }

    /**
     * Package-private so MoreClickListener can set the popup's delete listener and anchor it to
     * the more button.
     */
    RecommendPopupMenu popupHelper;

    protected ContentDetailPresenter newPresenter(Context context) {
        return new ContentDetailPresenter(context);
    }

    @Override
    protected void initData() {
        popupHelper = new RecommendPopupMenu(this);
        DefaultItemAnimator itemAnimator = new DefaultItemAnimator();
        // With change animations turned off, an in-place update of an item is redrawn directly
        // instead of cross-fading.
        itemAnimator.setSupportsChangeAnimations(false);
        mContentRcv.setItemAnimator(itemAnimator);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mContentRcv.setLayoutManager(layoutManager);
        // The adapter must be set before the presenter calls below, because onItemsChanged uses it
        // without a null check.
        commentAdapter = new ContentCommentAdapter(this, getPresenter().getComments(),getPresenter().getTopic(),getPresenter().isFromExternal());
        mContentRcv.setAdapter(commentAdapter);

        getPresenter().queryArticle();
        getPresenter().refresh();
    }

    @Override
    public void startAddComment(Bundle bundle) {
        Intent intent = new Intent(getContext(), AddCommentActivity.class);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // Started for a result with request code 22, the same code CommentActivity uses for the
        // add-comment screen.
        startActivityForResult(intent, 22);
    }

    @Override
    public void updateTopicContent(TopicDetail topic) {
        // Updates the like count and state as showTopicContent does, but leaves the more button
        // alone and tells the adapter through onTopicUpdated instead of updateHeader.
        mLikeBtn.setText(String.valueOf(topic.getUpUserNum()));
        mLikeBtn.setSelected(topic.isUped());
        if (commentAdapter != null) {
            commentAdapter.onTopicUpdated(topic);
        }
    }

    @Override
    public void showLoading(boolean isLoading) {

    }

    @Override
    public boolean isLoading() {
        return getPresenter().isLoading();
    }

    @Override
    protected void setupToolbar() {
        mToolBar.setTitleTextColor(Color.BLACK);
        setSupportActionBar(mToolBar);
        android.support.v7.app.ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(R.string.content_detail_title);
            actionBar.setHomeAsUpIndicator(R.drawable.title_back_black_selector);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }

        // The activity itself is registered as the LoadMoreCallback, with a threshold of 2 and a
        // LoadMoreFooter as the loading view, and setLoadingEnabled(false) is called on the built
        // controller.
        LoadMoreController.create(mContentRcv, this).setThreshold(2)
                .setLoadMoreEnabled(true).setLoadingViewFactory(new LoadMoreFooter()).build()
                .setLoadingEnabled(false);
        // Raises the toolbar above its siblings in z-order so the list cannot draw over it.
        mToolBar.bringToFront();
    }

    @Override
    public void showEmpty(boolean isEmpty) {

    }

    @Override
    public boolean isEnd() {
        // Returns true once the presenter reports no further page.
        return !getPresenter().isHasNext();
    }

    @Override
    protected void initListeners() {
        // The adapter's comment, tap and cover-image listeners all take this activity, so
        // commentAdapter must already have been created by initData.
        commentAdapter.setCommentListener(new ContentDetailAvatarClickListener(this));
        commentAdapter.setTapListener(new ContentDetailCommentItemListener(this));
        commentAdapter.setImageClickListener(new CoverCardClickListener(this));
        mCommentTxt.setOnClickListener(new DetailCommentClickListener(this));
        mLikeBtn.setOnClickListener(new LikeClickListener(this));
        mMoreBtn.setOnClickListener(new MoreClickListener(this));
        mShareBtn.setOnClickListener(new ShareClickListener(this));
    }

    final void showShareDialog() {
        // The dialog is built on the first share and then reused, so its title, text, link and
        // image come from the topic as it was at that moment.
        if (shareDialog == null) {
            TopicDetail topic = getPresenter().getTopic();
            shareDialog = new ShareDialog(this
                    , topic.getTitle()
                    , topic.getContent()
                    , String.format("http://share.example/articles/%d/?utm_source=android", topic.getId())
                    , topic.getImages().get(0).getThumbnailUri().toString());
        }
        shareDialog.show();
    }

    @Override
    public void finish() {
        Bundle resultBundle = getPresenter().getResultBundle();
        // A result is set only when the presenter has a bundle; otherwise the caller gets
        // RESULT_CANCELED.
        if (resultBundle != null) {
            Intent intent = new Intent();
            intent.putExtras(resultBundle);
            setResult(Activity.RESULT_OK, intent);
        }
        super.finish();
        // 从推送打开时返回主界面
        if(getPresenter().isFromPush() && AppUtils.isTopActivity(getContext(), ContentDetailActivity.class)){
            Intent intent = new Intent(getContext(), MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            startActivity(intent);
        }
    }

    @Override
    public void refreshData() {
        // Closes the screen through finish, so the result bundle and the push handling above both
        // run.
        finish();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The up arrow uses this class's finish, so the result and push handling still
                // run; the super call below then runs for every item.
                finish();
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}
