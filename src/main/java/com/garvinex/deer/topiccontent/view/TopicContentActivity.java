/*
 * Screen for one topic: a collapsing header with cover, title, tags and follow button above a
 * paged list of the topic's articles, plus a sticky header that mirrors the top article. The
 * presenter owns the topic and article data, and the activity asks it to load, like, follow and
 * publish. The presenter answers through the TopicContentView methods such as showTopic, showTags
 * and onItemsChanged. Adapter position 0 holds the topic row, so article index i sits at position
 * i + 1. Listener classes in this package share the package-private view fields and flags declared
 * here.
 */
package com.garvinex.deer.topiccontent.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextPaint;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.facebook.imagepipeline.request.Postprocessor;
import com.garvinex.deer.util.AppUtils;
import com.garvinex.deer.util.LogUtil;
import com.garvinex.autolayout.utils.AutoUtils;
import com.garvinex.deer.R;
import com.garvinex.deer.base.ChangeType;
import com.garvinex.deer.base.DividerDecoration;
import com.garvinex.deer.base.activity.BasePresenterActivity;
import com.garvinex.deer.custom.view.AutoWrapLayoutParams;
import com.garvinex.deer.custom.view.AutoWrapLinearLayout;
import com.garvinex.deer.custom.view.LoadMoreFooter;
import com.garvinex.deer.custom.view.ShareDialog;
import com.garvinex.deer.custom.view.loadmore.LoadMoreCallback;
import com.garvinex.deer.custom.view.loadmore.LoadMoreController;
import com.garvinex.deer.custom.view.swiperefreshlayout.MySwipeRefreshLayout;
import com.garvinex.deer.login.view.LoginActivity;
import com.garvinex.deer.main.view.MainActivity;
import com.garvinex.deer.publish.view.ArticleEditActivity;
import com.garvinex.deer.topiccontent.animation.ActionAnimator;
import com.garvinex.deer.topiccontent.model.TopicDetail;
import com.garvinex.deer.topiccontent.presenter.TopicContentPresenter;
import com.garvinex.deer.topiccontent.view.adapter.TopicContentAdapter;
import com.garvinex.deer.topics.model.Tag;
import com.garvinex.deer.topics.model.Topic;
import com.garvinex.deer.util.AnalyticsUtils;
import com.garvinex.deer.util.FontManager;
import com.garvinex.deer.util.TagViewFactory;

import java.util.List;

public class TopicContentActivity extends BasePresenterActivity<TopicContentPresenter> implements LoadMoreCallback, TopicContentView {


    @Bind(R.id.tool_bar)
    Toolbar mToolBar;
    @Bind(R.id.btn_follow)
    Button mFollowBtn;
    @Bind(R.id.txt_two_line_title)
    TextView mTwoLineTitleTxt;
    @Bind(R.id.txt_two_line_title_collapsed)
    TextView mTwoLineTitleCollapsedTxt;
    @Bind(R.id.txt_ranking_and_follow)
    TextView mFollowRankingTxt;
    @Bind(R.id.txt_publish)
    TextView mPublishTxt;
    @Bind(R.id.app_bar_layout)
    AppBarLayout mAppBarLayout;
    @Bind(R.id.collapsing_toolbar)
    CollapsingToolbarLayout mCollapsingToolbarLayout;
    @Bind(R.id.img_cover)
    SimpleDraweeView mCoverImg;
    @Bind(R.id.rcv_content)
    RecyclerView mContentRcv;
    @Bind(R.id.refresh_layout)
    MySwipeRefreshLayout mRefreshLayout;
    @Bind(R.id.img_share)
    View mShareView;
    @Bind(R.id.title_box)
    LinearLayout mTitleBox;
    @Bind(R.id.box_header)
    View mHeaderView;
    @Bind(R.id.tags_box)
    AutoWrapLinearLayout mTagBox;
    @Bind(R.id.txt_top_like_num)
    TextView mTopLikeNumTxt;
    @Bind(R.id.txt_top_author)
    TextView mTopAuthorTxt;
    @Bind(R.id.img_top_avatar)
    SimpleDraweeView mTopAvatarImg;

    /**
     * Adapter over the presenter's own article list. Its row 0 shows the topic, so articles start
     * at position 1.
     */
    private TopicContentAdapter contentAdapter;
    /**
     * Stays null if setSupportActionBar yields no action bar; initToolbarAndList checks for that
     * before styling it.
     */
    ActionBar actionBar;

    /**
     * 记录当前的头部文章位置
     */
    int curTopItemPos = -1;

    /**
     * Built on the first share and reused afterwards, so it keeps the title, description and link
     * of the topic at that moment.
     */
    private ShareDialog shareDialog;

    boolean isLoadingMore;

    /**
     * Picks the followed-button colors in showFollowedButton: white text on a dark green tint when
     * true, gray text on white when false.
     */
    boolean scrimsShown;

    boolean headerElevated;

    private Bitmap coverBitmap;

    /**
     * Slides the sticky header in and out; finish cancels whatever it is still running.
     */
    ActionAnimator headerAnimator;

    /**
     * Goes through newPresenter, so a subclass can supply a different presenter by overriding that
     * one hook.
     */
    @Override
    protected TopicContentPresenter createPresenter(Context context) {
        return newPresenter(context);
    }

    /**
     * Only row 0, the topic row, is redrawn after the adapter takes the presenter's current topic
     * object.
     */
    @Override
    public void onTopicLoaded() {
        contentAdapter.setTopic(getPresenter().getTopic());
        contentAdapter.notifyItemChanged(0);
    }

    @Override
    public void openArticleEditor() {
        Intent intent = new Intent(getContext(), ArticleEditActivity.class);
        intent.putExtra("extra_model", getPresenter().getTopic());
        // Request code 10 marks this editor launch when its result comes back; the topic travels
        // under the extra_model key.
        startActivityForResult(intent, 10);
    }

    @Override
    public void showLoginUser() {
    }

    @Override
    public void showReportSuccess() {
        Toast.makeText(getContext(), R.string.report_success, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showEmpty() {

    }

    public void showContent() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.topic_content_activity;
    }

    @Override
    public void showCounts(int followUserNum, int articleNum) {
        // Format arguments are passed as articleNum, then followUserNum.
        mFollowRankingTxt.setText(getString(R.string.ranking_count_and_followed, articleNum, followUserNum));
    }

    /**
     * Translates presenter change events, given as article indexes, into adapter positions one
     * higher because the topic row holds position 0. For example, an insert at article 2 becomes
     * notifyItemInserted(3) and a smooth scroll to position 3.
     */
    @Override
    public void onItemsChanged(ChangeType changeType, int start, int count) {
        int layoutPos = start + 1;
        switch (changeType) {
            case ItemInsert:
                contentAdapter.notifyItemInserted(layoutPos);
                mContentRcv.smoothScrollToPosition(layoutPos);
                break;
            case ItemRangeInsert:
                // A new page has arrived, so any pull-to-refresh spinner still showing is stopped
                // along with the range insert.
                mRefreshLayout.setRefreshing(false);
                contentAdapter.notifyItemRangeInserted(layoutPos, count);
                break;
            case ItemChanged:
                contentAdapter.notifyItemChanged(layoutPos);
                LogUtil.d("TopicContentActivity", "ItemChanged layoutPosition = " + layoutPos + " , mCurTopItemPos = " + curTopItemPos);
                if (layoutPos - 1 == curTopItemPos) { //刷新头部的点赞信息
                    bindTopItem(layoutPos - 1, false);
                }
                break;
            case DataSetChanged:
                // A full reload such as a refresh ends the same way: the spinner stops and every
                // row is rebound.
                mRefreshLayout.setRefreshing(false);
                contentAdapter.notifyDataSetChanged();
                break;
            case ItemRemoved:
                contentAdapter.notifyItemRemoved(layoutPos);
                break;
        }
    }

    @Override
    public void showTopic(Topic topic) {
        // The cover goes through Fresco with coverPostprocessor applied. Passing the old
        // controller lets the drawee swap images in place instead of building a new hierarchy
        // state.
        ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(topic.getThumbnail()).setPostprocessor(coverPostprocessor).build();
        PipelineDraweeController controller = (PipelineDraweeController) Fresco.newDraweeControllerBuilder().setImageRequest(imageRequest).setOldController(mCoverImg.getController()).build();
        mCoverImg.setController(controller);
        mFollowRankingTxt.setText(getString(R.string.ranking_count_and_followed, topic.getArticleNum(), topic.getFollowUserNum()));

        String title = topic.getTitle();
        TextPaint textPaint = new TextPaint();

        // The huge text dimension is divided by density, turning pixels into dp, then truncated.
        // For example, 55 px at density 3 gives 18.33, stored as 18.
        textPaint.setTextSize((int) (getResources().getDimension(R.dimen.text_huge_size) / getResources().getDisplayMetrics().density));

        // Unlike showTags, this appends without clearing the box first. With no tags, a
        // placeholder tag is added and the box is set INVISIBLE, so it keeps its height in the
        // layout without showing.
        if (topic.getTags() != null && !topic.getTags().isEmpty()) {
            int size = topic.getTags().size();
            for (int i = 0; i < size; i++)
                addTag(topic.getTags().get(i).getName());
        } else {
            addTag(getString(R.string.default_tag));
            mTagBox.setVisibility(View.INVISIBLE);
        }

        // The collapsing layout gets a blank title while the two TextViews carry the real one for
        // the expanded and collapsed looks.
        mCollapsingToolbarLayout.setTitle(" ");
        mTwoLineTitleTxt.setText(title);
        mTwoLineTitleTxt.setVisibility(View.VISIBLE);
        mTwoLineTitleCollapsedTxt.setText(title);
    }

    /**
     * Only a failed refresh stops the spinner. A failed next-page load leaves the list and footer
     * as they are.
     */
    @Override
    public void onError(Throwable e, boolean refresh) {
        if (refresh) {
            mRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void showTags(List<Tag> tagList) {
        // Real tags show the box again, which showTopic hid when the topic came without tags.
        mTagBox.removeAllViews();
        if (tagList != null && !tagList.isEmpty()) {
            mTagBox.setVisibility(View.VISIBLE);
            int size = tagList.size();
            for (int i = 0; i < size; i++)
                addTag(tagList.get(i).getName());
        } else {
            // A null or empty list still leaves one placeholder tag, and the box's visibility is
            // left as it was.
            addTag(getString(R.string.default_tag));
        }
    }

    /**
     * LoadMoreCallback hook that fetches the next page, the same call InitRunnable makes for the
     * first page.
     */
    @Override
    public void loadMore() {
        getPresenter().loadNextPage();
    }

    protected TopicContentPresenter newPresenter(Context context) {
        return new TopicContentPresenter(context);
    }

    @Override
    protected void initContent() {
        headerAnimator = new ActionAnimator();
        // The adapter must exist before initToolbarAndList attaches it and before initListeners
        // sets its click listener.
        contentAdapter = new TopicContentAdapter(getContext(), getPresenter().getArticles(), getPresenter().isTopicStored(), getPresenter().getTopic());

        // The topic request starts at once. The first article page is posted to the refresh layout
        // so it runs from the main thread's queue once the layout is attached, after the current
        // setup finishes.
        getPresenter().loadTopic();
        mRefreshLayout.post(new InitRunnable(this));
    }

    /**
     * Copies like count, like state, author name and avatar of one article into the sticky header.
     * It then replaces the header's listeners with new ones bound to that article, so a tap on the
     * like count always acts on the article currently shown.
     */
    void bindTopItem(int position, boolean animate) {
        // Guards an empty list and an index outside it: the scroll listener asks for -1 while the
        // first article still sits below the sticky header.
        if (position >= 0 && position < getPresenter().getArticles().size()) {
            final TopicDetail item = getPresenter().getArticles().get(position);
            mTopLikeNumTxt.setText(Integer.toString(item.getUpUserNum()));
            mTopLikeNumTxt.setSelected(item.isUped());
            // With no author, the name and avatar keep whatever the previously bound article put
            // there.
            if (item.getAuthor() != null) {
                mTopAuthorTxt.setText(item.getAuthor().getUsername());
                mTopAvatarImg.setImageURI(Uri.parse(item.getAuthor().getAvatarUrl()));
            }
            mTopLikeNumTxt.setOnClickListener(new TopicLikeClickListener(this, item));
            mHeaderView.setOnClickListener(new HeaderClickListener(this));
            mTopAvatarImg.setOnClickListener(new TopicUserClickListener(this, item));
        }
    }

    @Override
    public void showLoading(boolean refreshing) {
        // This only turns the spinner on. It is turned off by onItemsChanged and
        // onError.
        if (refreshing)
            mRefreshLayout.setRefreshing(true);
    }

    /**
     * Passes the presenter's loading flag through LoadMoreCallback.
     */
    @Override
    public boolean isLoading() {
        return getPresenter().isLoading();
    }

    @Override
    protected void initToolbarAndList() {
        setSupportActionBar(mToolBar);
        actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setHomeAsUpIndicator(R.drawable.title_back_selector);
            actionBar.setDisplayHomeAsUpEnabled(true);
            // SRC_IN keeps the navigation icon's shape but paints it entirely white.
            if (mToolBar.getNavigationIcon() != null)
                mToolBar.getNavigationIcon().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
        }

        // 配置RecyclerView
        mContentRcv.setLayoutManager(new TopicLayoutManager(this, this, LinearLayoutManager.VERTICAL, false, 100));

        DefaultItemAnimator itemAnimator = new DefaultItemAnimator();
        // With change animations off, notifyItemChanged, for example after a like, redraws the row
        // in place instead of cross-fading between two copies.
        itemAnimator.setSupportsChangeAnimations(false);
        mContentRcv.setItemAnimator(itemAnimator);

        // 设置分割线
        DividerDecoration dividerDecoration = new DividerDecoration(getContext(), 1);
        // The divider is transparent, so the decoration only adds spacing between items.
        dividerDecoration.setDivider(new ColorDrawable(Color.TRANSPARENT));

        // From Lollipop on, the gap between items uses the top-padding dimension; older versions
        // use the small item padding. Both are scaled by AutoUtils.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            dividerDecoration.setDividerSize(AutoUtils.scaleValue(getResources().getDimensionPixelOffset(R.dimen.topic_content_recycler_padding_top)));
        } else {
            dividerDecoration.setDividerSize(AutoUtils.scaleValue(getResources().getDimensionPixelOffset(R.dimen.item_padding_small_px)));
        }

        // No gap is drawn before the first item, one is drawn after the last, and the last item
        // also gets an extra offset equal to the scaled top padding.
        dividerDecoration.setDrawFirst(false);
        dividerDecoration.setDrawLast(true);
        dividerDecoration.setLastOffset(AutoUtils.scaleValue(getResources().getDimensionPixelOffset(R.dimen.topic_content_recycler_padding_top)));
        mContentRcv.addItemDecoration(dividerDecoration);

        // 绑定适配器
        mContentRcv.setAdapter(contentAdapter);

        // The initial button state comes from the topic the presenter already holds;
        // setFollowState updates it when that changes.
        if (getPresenter().getTopic().isFollowed()) {
            showFollowedButton();
        } else {
            showFollowButton();
        }


        // 加载更多
        LoadMoreController.create(mContentRcv, this).setThreshold(2).setLoadMoreEnabled(true).setLoadingViewFactory(new LoadMoreFooter()).build().setLoadingEnabled(false);

        // Only the expanded two-line title gets the custom typeface; the collapsed title keeps the
        // default.
        mTwoLineTitleTxt.setTypeface(FontManager.getTypeface(getContext()));
    }

    @Override
    public void setFollowState(boolean isFollowed) {
        if (isFollowed) {
            // 状态设为已关注
            showFollowedButton();
        } else {
            showFollowButton();
        }
    }

    /**
     * The list counts as finished once the presenter reports no further page.
     */
    @Override
    public boolean isEnd() {
        return !getPresenter().hasNextPage();
    }

    /**
     * The calls below dereference the bound views and contentAdapter, so this must run after
     * binding and after initContent has built the adapter, or it fails with a
     * NullPointerException.
     */
    @Override
    protected void initListeners() {
        mCollapsingToolbarLayout.addOnAttachStateChangeListener(new AppBarAttachListener(this));

        mContentRcv.addOnScrollListener(new TopicScrollListener(this));

        contentAdapter.setArticleClickListener(new TopicItemClickListener(this));

        mRefreshLayout.setOnRefreshListener(new TopicRefreshListener(this));

        mShareView.setOnClickListener(new ShareClickListener(this));

        mFollowBtn.setOnClickListener(new FollowClickListener(this));
    }

    @Override
    public void finish() {
        // When the presenter has extras, they go back to the caller as RESULT_OK; without extras
        // no result is set.
        Bundle extras = getPresenter().getExtras();
        if (extras != null) {
            Intent intent = new Intent();
            intent.putExtras(extras);
            setResult(Activity.RESULT_OK, intent);
        }

        // Checking isRecycled keeps an already recycled bitmap from being recycled a second time.
        if (coverBitmap != null && !coverBitmap.isRecycled()) {
            coverBitmap.recycle();
            coverBitmap = null;
        }

        // Header animations are cancelled so none keeps running on the finishing screen.
        headerAnimator.cancelAll();

        super.finish();

        // This is checked after super.finish(). For a screen opened from a push that is still
        // reported as the top activity, the main screen is started in a new task without animation
        // so closing the topic lands the user in the app.
        if (getPresenter().isFromPush() && AppUtils.isTopActivity(getContext(), TopicContentActivity.class)) {
            Intent intent = new Intent(getContext(), MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            startActivity(intent);
        }
    }

    @Override
    public void startLogin(Bundle args) {
        // Request code 20 marks the login launch; args, when present, are passed along as extras.
        Intent intent = new Intent(getContext(), LoginActivity.class);
        if (args != null) {
            intent.putExtras(args);
        }
        startActivityForResult(intent, 20);
    }

    /**
     * The generated binder wires this to the publish text. It logs an analytics event and leaves
     * the rest of the decision to the presenter's publish.
     */
    @OnClick(R.id.txt_publish)
    public void onClick(TextView target) {
        AnalyticsUtils.onEvent("click_publish");
        getPresenter().publish();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home arrow goes through this class's finish, so the result and push handling there
        // apply. The call then falls through to super.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Appends one tag view, passing the same scaled micro padding twice to the wrapping layout
     * params. Each tag gets its own TopicTagClickListener bound to this activity.
     */
    private void addTag(String content) {
        TextView tagView = TagViewFactory.createTagTextView(getContext());
        int padding = AutoUtils.scaleValue(getResources().getDimensionPixelOffset(R.dimen.item_padding_micro_px));
        AutoWrapLayoutParams tagLp = new AutoWrapLayoutParams(padding, padding);
        tagView.setText(content);
        mTagBox.addView(tagView, tagLp);
        tagView.setOnClickListener(new TopicTagClickListener(this));
    }

    void setItemHeaderVisible(boolean visible) {
        // Returns early when the header already has the requested visibility, so repeated scroll
        // callbacks do not restart the slide animation.
        if (visible && mHeaderView.getVisibility() == View.VISIBLE || (!visible && mHeaderView.getVisibility() != View.VISIBLE)) {
            return;
        }

        if (visible) {
            // Showing always binds article 0 first. Hiding sets -1, which no article index
            // matches, so ItemChanged events stop rebinding the header.
            curTopItemPos = 0;
            bindTopItem(curTopItemPos, false);
        } else {
            curTopItemPos = -1;
        }

        headerAnimator.animateSlide(mHeaderView, visible);
    }

    AppBarLayout.OnOffsetChangedListener offsetChangedListener = new AppBarOffsetListener(this);

    /**
     * Applied to the cover request built in showTopic.
     */
    Postprocessor coverPostprocessor = new RedMeshPostprocessor(this);

    /**
     * 弹出分享对话框
     */
    final void showShareDialog() {
        final Topic topic = getPresenter().getTopic();
        if (shareDialog == null) {
            // %d needs an integral id; any other type makes String.format throw
            // IllegalFormatConversionException. The cover is passed to the dialog in its string
            // form.
            String shareUrl = String.format("http://share.example/collections/%d/?utm_source=android", topic.getId());
            shareDialog = new ShareDialog(this, topic.getTitle(), topic.getDescription(), shareUrl, topic.getThumbnail().toString());
        }
        shareDialog.show();
    }

    /**
     * 状态设为已关注
     */
    private void showFollowedButton() {
        mFollowBtn.setText(getString(R.string.have_followed));
        mFollowBtn.setTextColor(getResources().getColor(R.color.text_gray));
        mFollowBtn.setCompoundDrawables(null, null, null, null);
        mFollowBtn.setCompoundDrawablePadding(0);

        Drawable bg = mFollowBtn.getBackground();
        // The colors depend on scrimsShown at call time, so a later change of that flag shows only
        // after the next call.
        if (scrimsShown) {
            mFollowBtn.setTextColor(getResources().getColor(R.color.white));
            bg.setColorFilter(getResources().getColor(R.color.blackish_green), PorterDuff.Mode.SRC_IN);
        } else {
            mFollowBtn.setTextColor(getResources().getColor(R.color.text_gray));
            bg.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
        }
    }

    private void showFollowButton() {
        mFollowBtn.setText(getString(R.string.follow));
        Drawable addIcon = getResources().getDrawable(R.drawable.icon_addfollow_selector);
        // setCompoundDrawables uses a drawable's bounds as given, unlike the WithIntrinsicBounds
        // variant, so the icon's size is set here first or it would draw with empty bounds.
        addIcon.setBounds(0, 0, addIcon.getMinimumWidth(), addIcon.getMinimumHeight());
        mFollowBtn.setCompoundDrawables(addIcon, null, null, null);
        mFollowBtn.setCompoundDrawablePadding(getResources().getDimensionPixelOffset(R.dimen.btn_follow_drawable_padding));
        mFollowBtn.setTextColor(getResources().getColor(R.color.white));

        // The background gets a green tint and the icon white, replacing the tint
        // showFollowedButton applied to the same background.
        mFollowBtn.getBackground().setColorFilter(getResources().getColor(R.color.btn_green), PorterDuff.Mode.SRC_IN);
        addIcon.setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_IN);
    }
}
