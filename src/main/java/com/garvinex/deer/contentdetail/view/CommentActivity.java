/*
 * Shows a paged list of comments, with pull-to-refresh, loading more at the end of the list, a
 * popup for deleting a comment, and entry points to the login and add-comment screens. The
 * presenter is built by createPresenter through the overridable newPresenter. initData wraps the
 * presenter's comment list in a CommentAdapter, and the presenter reports later changes to that
 * list through onItemsChanged, which passes them on to the adapter. The refresh spinner is started
 * only by showLoading and stopped by onItemsChanged, onError and onRefreshFinished. finish hands
 * the presenter's result bundle back to the calling activity.
 */
package com.garvinex.deer.contentdetail.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garvinex.deer.R;
import com.garvinex.deer.base.activity.BasePresenterActivity;
import com.garvinex.deer.base.ChangeType;
import com.garvinex.deer.base.Presenter;
import com.garvinex.deer.contentdetail.model.CommentModel;
import com.garvinex.deer.contentdetail.presenter.CommentListPresenter;
import com.garvinex.deer.contentdetail.view.adapter.CommentAdapter;
import com.garvinex.deer.custom.view.LoadMoreFooter;
import com.garvinex.deer.custom.view.loadmore.LoadMoreCallback;
import com.garvinex.deer.custom.view.loadmore.LoadMoreController;
import com.garvinex.deer.login.model.LoginUser;
import com.garvinex.deer.login.view.LoginActivity;
import com.garvinex.deer.personal.view.RecommendPopupMenu;
import com.garvinex.deer.util.AnalyticsUtils;
import com.garvinex.deer.util.LoginSettings;

public class CommentActivity extends BasePresenterActivity<CommentListPresenter> implements CommentView, LoadMoreCallback {

    @Bind(R.id.tool_bar)
    Toolbar mToolBar;
    @Bind(R.id.focus_refresh_layout)
    SwipeRefreshLayout mRefreshLayout;
    @Bind(R.id.rcv_content)
    RecyclerView mContentRcv;
    @Bind(R.id.ll_empty_view)
    View mEmptyViewLL;
    @Bind(R.id.txt_comment)
    TextView mCommentTxt;
    @Bind(R.id.txt_title)
    TextView mTitleTxt;
    @Bind(R.id.img_self_avatar)
    SimpleDraweeView mSelfAvatarImg;
    private CommentAdapter commentAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.comment_activity;
    }

    @Override
    protected Presenter createPresenter(Context context) {
        // Goes through newPresenter, so a subclass can supply a different CommentListPresenter by
        // overriding that one method.
        return newPresenter(context);
    }

    /**
     * 跳转到登陆界面
     */
    @Override
    public void startLogin(Bundle bundle) {
        Intent intent = new Intent(getContext(), LoginActivity.class);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // Started for a result with request code 21, the same code ContentDetailActivity uses when
        // it starts the login screen.
        startActivityForResult(intent, 21);
    }

    /**
     * 有用户评论数据改变时触发
     */
    @Override
    public void onItemsChanged(ChangeType type, int start, int count) {
        // Only DataSetChanged also stops the refresh spinner; the insert and remove cases just
        // notify the adapter about the given positions, and any other ChangeType value is ignored.
        switch (type) {
            case DataSetChanged:
                commentAdapter.notifyDataSetChanged();
                mRefreshLayout.setRefreshing(false);
                break;
            case ItemRangeInsert:
                commentAdapter.notifyItemRangeInserted(start, count);
                break;
            case ItemRemoved:
                // Only start is used for a removal and count is ignored, so each ItemRemoved event
                // stands for a single item at that position.
                commentAdapter.notifyItemRemoved(start);
                break;
            case ItemInsert:
                commentAdapter.notifyItemInserted(start);
                break;
        }
    }

    /**
     * 显示评论操作弹层
     */
    @Override
    public void showCommentDialog(CommentModel comment, View view, int[] loc) {
        // If any argument is null, nothing happens. Otherwise the popup's delete action is bound
        // to this particular comment before the popup is shown for view and loc.
        if (comment != null && view != null && loc != null) {
            popupHelper.setDeleteListener(CommentItemClickHandler.create(this, comment));
            popupHelper.showAtOffset(view, loc);
        }
    }

    /**
     * Handles a tap inside the comment popup. Only the view with id delete does anything: it logs
     * an event and asks the presenter to delete the given comment, and every other id is ignored.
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
     * Created once in initData and reused for every comment; each call to showCommentDialog
     * replaces its delete listener.
     */
    private RecommendPopupMenu popupHelper;

    /**
     * 加载失败
     */
    @Override
    public void onError(Throwable e, boolean isFirstPage) {
        // Stops the spinner whether the first page or a later page failed; this method shows
        // nothing else for the error.
        mRefreshLayout.setRefreshing(false);
    }

    /**
     * 下拉刷新完成
     */
    @Override
    public void onRefreshFinished(boolean isSuccess) {
        // Failed refreshes are not handled here; onError clears the spinner for those.
        if (isSuccess && mRefreshLayout.isRefreshing()) {
            mRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void loadMore() {
        getPresenter().loadNextPage();
    }

    protected CommentListPresenter newPresenter(Context context) {
        return new CommentListPresenter(context);
    }

    @Override
    protected void initData() {
        popupHelper = new RecommendPopupMenu(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mContentRcv.setLayoutManager(layoutManager);
        // The adapter must exist before setupToolbar and initListeners run, since both use it without a
        // null check.
        commentAdapter = new CommentAdapter(CommentActivity.this, getPresenter().getComments());
        mContentRcv.setAdapter(commentAdapter);
        // post puts the task on the refresh layout's message queue, so it runs after initData
        // returns instead of inside the setup pass.
        mRefreshLayout.post(new CommentRefreshTask(CommentActivity.this));
    }

    /**
     * 跳转到添加评论页
     */
    @Override
    public void startAddComment(Bundle bundle) {
        Intent intent = new Intent(getContext(), AddCommentActivity.class);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // Started for a result with request code 22, the same code ContentDetailActivity uses for
        // the add-comment screen.
        startActivityForResult(intent, 22);
    }

    @Override
    public void showLoading(boolean isLoading) {
        // Only ever starts the spinner; stopping it is left to onItemsChanged, onError and
        // onRefreshFinished.
        if (isLoading && !mRefreshLayout.isRefreshing()) {
            mRefreshLayout.setRefreshing(true);
        }
    }

    @Override
    public boolean isLoading() {
        // The loading state is kept by the presenter; this activity only passes it on.
        return getPresenter().isLoading();
    }

    @Override
    protected void setupToolbar() {
        mToolBar.setTitleTextColor(Color.BLACK);
        setSupportActionBar(mToolBar);
        android.support.v7.app.ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setHomeAsUpIndicator(R.drawable.title_back_black_selector);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }
        mTitleTxt.setText(R.string.all_comment_title);
        // The activity itself is registered as the LoadMoreCallback, with a threshold of 2 and a
        // LoadMoreFooter as the loading view; setLoadingEnabled(false) is then called on the built
        // controller.
        LoadMoreController.create(mContentRcv, this).setThreshold(2)
                .setLoadMoreEnabled(true).setLoadingViewFactory(new LoadMoreFooter()).build()
                .setLoadingEnabled(false);
        // bringToFront raises the toolbar above its siblings in the parent's z-order, so the list
        // and refresh layout cannot draw over it.
        mToolBar.bringToFront();
        // The avatar is filled only when a login user exists; refreshAvatar repeats the same
        // lookup when it is called later.
        if (LoginSettings.hasLoginUser()) {
            LoginUser loginUser = LoginSettings.getLoginUser();
            mSelfAvatarImg.setImageURI(Uri.parse(loginUser.getAvatarUrl()));
        }
    }

    @Override
    public void showEmpty(boolean isEmpty) {
        if (isEmpty) {
            mEmptyViewLL.setVisibility(View.VISIBLE);
            ((LinearLayout) mEmptyViewLL).setGravity(Gravity.CENTER);
        } else {
            mEmptyViewLL.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean isEnd() {
        // Returns true once the presenter has no further page, so no more loading is asked for.
        return !getPresenter().hasNextPage();
    }

    @Override
    protected void initListeners() {
        // Each listener is given this activity so it can call back into it or reach its presenter.
        mRefreshLayout.setOnRefreshListener(new CommentRefreshListener(this));
        mSelfAvatarImg.setOnClickListener(new CommentAvatarClickListener(this));
        commentAdapter.setCommentListener(new CommentItemClickListener(this));
        commentAdapter.setTapListener(new CommentCommentItemListener(this));
        mCommentTxt.setOnClickListener(new CommentAddClickListener(this));
    }

    @Override
    public void finish() {
        Bundle resultBundle = getPresenter().getResultBundle();
        // A result is set only when the presenter has a bundle; otherwise the caller gets the
        // default result, RESULT_CANCELED.
        if (resultBundle != null) {
            Intent intent = new Intent();
            intent.putExtras(resultBundle);
            setResult(Activity.RESULT_OK, intent);
        }
        // setResult has to run before super.finish, because the result is delivered when the
        // activity finishes.
        super.finish();
    }

    /**
     * 重新显示用户头像
     */
    @Override
    public void refreshAvatar() {
        if (LoginSettings.hasLoginUser()) {
            LoginUser loginUser = LoginSettings.getLoginUser();
            mSelfAvatarImg.setImageURI(Uri.parse(loginUser.getAvatarUrl()));
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The up arrow goes through this class's finish, so the result bundle is still
                // returned; the super call below then runs for every item.
                finish();
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}
