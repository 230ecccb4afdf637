/*
 * Builds the profile screen: a collapsing app bar with the user's avatar, name and sign, and a
 * three-tab strip whose tabs swap child fragments in one container. initData reads the back-button
 * flag, sizes the header and reattaches any tab fragments left from an earlier instance. initViews
 * then sets up the toolbar and header and selects the restored or first tab through selectTab. App
 * bar offsets decide whether the visible tab may pull to refresh, and onLoginChanged fills in the
 * header and tab counts.
 */
package com.garvinex.deer.personal.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.facebook.imagepipeline.request.Postprocessor;
import com.garvinex.autolayout.utils.AutoUtils;
import com.garvinex.deer.R;
import com.garvinex.deer.base.Presenter;
import com.garvinex.deer.fragment.BaseMvpFragment;
import com.garvinex.deer.util.AppContext;
import com.garvinex.deer.custom.view.MyAppBarLayout;
import com.garvinex.deer.login.model.LoginUser;
import com.garvinex.deer.personal.presenter.UserInfoPresenter;
import com.garvinex.deer.topiccontent.animation.ActionAnimator;
import com.drarivo.share.util.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class PersonalFragment extends BaseMvpFragment implements PersonalView {
    @Bind(R.id.app_bar_layout)
    MyAppBarLayout mAppBarLayout;
    @Bind(R.id.collapsing_toolbar)
    CollapsingToolbarLayout mCollapsingToolbarLayout;
    @Bind(R.id.tool_bar)
    Toolbar mToolBar;
    @Bind(R.id.tabs)
    TabLayout mTabLayout;
    @Bind(R.id.iv_user_avatar_bg)
    ImageView mUserAvatarBgIv;
    @Bind(R.id.v_cover_mask)
    View mCoverMaskView;
    @Bind(R.id.iv_user_avatar)
    SimpleDraweeView mUserAvatarIv;
    @Bind(R.id.tv_user_name)
    TextView mUserNameTv;
    @Bind(R.id.tv_user_name_collapsed)
    TextView mUserNameCollapsedTv;
    @Bind(R.id.tv_user_des)
    TextView mUserDesTv;
    /**
     * Set in initViews; it is null when the activity has no support action bar, and then the back
     * button and its tint are skipped.
     */
    ActionBar actionBar;

    /**
     * The child fragment manager, set in initData; selectTab and restoreTabFragments both need it
     * set first.
     */
    private FragmentManager fragmentManager;
    /**
     * One fragment per tab, created lazily by selectTab or found again by tag in
     * restoreTabFragments, and null until then. Tab 0 uses focusTopicFragment, tab 1 likedFragment
     * and tab 2 recommendFragment.
     */
    private Fragment focusTopicFragment;
    private Fragment recommendFragment;
    private Fragment likedFragment;
    private List<View> tabViews;
    private boolean showBackButton = true;
    private int screenWidth;
    private int avatarHeight;
    /**
     * The tab whose fragment is showing, or -1 for none. PersonalFragment$$Icepick saves it across
     * recreation, so initViews may find it already set.
     */
    int currentTabPosition = -1;
    boolean scrimsShown;
    private boolean isAppBarExpanded;
    AppBarLayout.OnOffsetChangedListener offsetChangedListener = new PersonalScrimListener(this);
    Postprocessor avatarPostprocessor = new PersonalAvatarPostprocessor(this);
    ActionAnimator actionAnimator;

    /**
     * showBackButton goes into the arguments, so it survives recreation. The saved state in
     * PersonalFragment$$Icepick covers only currentTabPosition.
     */
    public static PersonalFragment newInstance(boolean showBackButton) {
        PersonalFragment fragment = new PersonalFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("show_back_button", showBackButton);
        fragment.setArguments(bundle);
        return fragment;
    }

    protected UserInfoPresenter createPersonalPresenter(Context context) {
        return new UserInfoPresenter(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.personal_fragment;
    }

    @Override
    protected Presenter createPresenter(Context context) {
        return createPersonalPresenter(context);
    }

    @Override
    protected void initData() {
        // Missing arguments or a missing key both mean the back button is shown; only an explicit
        // false hides it.
        showBackButton = getArguments() == null || getArguments().getBoolean("show_back_button", true);
        // Runs the shown-again path once at setup, as if the fragment had just been unhidden.
        onHiddenChanged(false);
        actionAnimator = new ActionAnimator();
        fragmentManager = getChildFragmentManager();
        screenWidth = ScreenUtils.getScreenWidth(getActivity());
        // The header is a little shorter than it is wide; for example, a 1080 px wide screen gives
        // (int) (1080 / 1.2f) = 900 px.
        avatarHeight = (int) (screenWidth / 1.2f);

        tabViews = new ArrayList<View>();
        // The index fixes each tab's meaning and must match selectTab and onLoginChanged: 0 is
        // focused topics, 1 is liked articles and 2 is posted articles. Counts show "0" until a
        // login user arrives.
        for (int i = 0; i < 3; i++) {
            View view = View.inflate(getContext(), R.layout.tab_item, null);
            TextView tvTabCount = (TextView) view.findViewById(R.id.tv_tab_count);
            TextView tvTabTitle = (TextView) view.findViewById(R.id.tv_tab_title);
            tvTabCount.setText("0");
            if (i == 0) {
                tvTabTitle.setText(R.string.personal_focused_topic_title);
            } else if (i == 1) {
                tvTabTitle.setText(R.string.personal_liked_article_title);
            } else if (i == 2) {
                tvTabTitle.setText(R.string.personal_posted_article_title);
            }
            tabViews.add(view);
        }
        // Must run after fragmentManager is set above, because it looks the tab fragments up
        // there.
        restoreTabFragments();
    }

    @Override
    protected void initViews(View root, Bundle savedInstanceState) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Posting runs the insets task later on the UI thread rather than during setup; it is
            // queued only on API 21 and later.
            getActivity().getWindow().getDecorView().post(new PersonalInsetsTask(this));
        }

        ((AppCompatActivity) getActivity()).setSupportActionBar(mToolBar);
        actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();

        if (actionBar != null) {
            actionBar.setHomeAsUpIndicator(R.drawable.title_back_black_selector);
            actionBar.setDisplayHomeAsUpEnabled(showBackButton);
            // The navigation icon can be null.
            if (mToolBar.getNavigationIcon() != null) {
                // Tint the navigation icon white
                mToolBar.getNavigationIcon().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
            }
        }

        // When a back arrow is shown, the collapsed name sits to its right, so its left margin is
        // the action bar height; otherwise it is the scaled large item padding.
        CollapsingToolbarLayout.LayoutParams layoutParams = (CollapsingToolbarLayout.LayoutParams) mUserNameCollapsedTv.getLayoutParams();
        if (showBackButton) {
            layoutParams.leftMargin = AppContext.getActionBarHeight();
        } else {
            layoutParams.leftMargin = AutoUtils.scaleValue(getResources().getDimensionPixelOffset(R.dimen.item_padding_large_px));
        }

        // A single-space title keeps the collapsing title blank on screen; mUserNameCollapsedTv
        // shows the name instead.
        mCollapsingToolbarLayout.setTitle(" ");

        // The background image and the cover mask share one size, screenWidth by avatarHeight, so
        // the mask covers the image exactly.
        CollapsingToolbarLayout.LayoutParams lp = new CollapsingToolbarLayout.LayoutParams(screenWidth, avatarHeight);
        mUserAvatarBgIv.setLayoutParams(lp);
        mCoverMaskView.setLayoutParams(lp);

        mTabLayout.setSelectedTabIndicatorColor(Color.TRANSPARENT);
        for (int i = 0; i < tabViews.size(); i++) {
            mTabLayout.addTab(mTabLayout.newTab().setCustomView(tabViews.get(i)), i == 0);
        }

        // Restore the saved tab, falling back to the first one
        int position = currentTabPosition >= 0 ? currentTabPosition : 0;
        // Clearing the field makes selectTab run its transaction even when the restored position
        // equals the old value. For example, a saved 2 gives position 2, the field becomes -1, and
        // selectTab(2) then shows the posted-articles fragment that restoreTabFragments found.
        currentTabPosition = -1;
        TabLayout.Tab tab = mTabLayout.getTabAt(position);
        if (tab != null) {
            tab.select();
        }
        selectTab(position);
    }

    @Override
    protected void initListeners(View root) {
        mCollapsingToolbarLayout.addOnAttachStateChangeListener(new PersonalAttachListener(this));
        mTabLayout.setOnTabSelectedListener(new PersonalTabListener(this));
        mAppBarLayout.addOnOffsetChangedListener(PersonalOffsetListener.create(this));
    }

    @Override
    public void onLoginChanged(LoginUser loginUser) {
        if (loginUser != null) {
            if (!TextUtils.isEmpty(loginUser.getUsername())) {
                mUserNameTv.setText(loginUser.getUsername());
                mUserNameCollapsedTv.setText(loginUser.getUsername());
            }

            if (!TextUtils.isEmpty(loginUser.getSign())) {
                mUserDesTv.setText(loginUser.getSign());
            }

            // The avatar URL is stored in the view's tag after each load, so the same URL does not
            // start a second request. With no tag yet, String.valueOf gives "null", which does not
            // match a normal URL, so the first load goes ahead.
            if (!TextUtils.isEmpty(loginUser.getAvatarUrl()) && !String.valueOf(mUserAvatarIv.getTag()).equals(loginUser.getAvatarUrl())) {
                ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(Uri.parse(loginUser.getAvatarUrl())).setPostprocessor(avatarPostprocessor).build();
                // Passing the old controller lets Fresco reuse it for the new request.
                DraweeController controller = Fresco.newDraweeControllerBuilder()
                        .setImageRequest(imageRequest).setOldController(mUserAvatarIv.getController()).build();
                mUserAvatarIv.setController(controller);
                mUserAvatarIv.setTag(loginUser.getAvatarUrl());
            }

            View tabView;
            TextView tvTabCount;
            // Tabs 0, 1 and 2 show getFollowTopicNum, getUpArticleNum and getArticleNum of the
            // user; a tab without a custom view is skipped.
            for (int i = 0; i < mTabLayout.getTabCount(); i++) {
                tabView = mTabLayout.getTabAt(i).getCustomView();
                if(null != tabView) {
                    tvTabCount = (TextView) tabView.findViewById(R.id.tv_tab_count);
                    if (0 == i) {
                        tvTabCount.setText(String.valueOf(loginUser.getFollowTopicNum()));
                    } else if (1 == i) {
                        tvTabCount.setText(String.valueOf(loginUser.getUpArticleNum()));
                    } else if (2 == i) {
                        tvTabCount.setText(String.valueOf(loginUser.getArticleNum()));
                    }
                }
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getView() != null) {
            ViewCompat.requestApplyInsets(getView());
        }
    }

    /**
     * The argument is the hidden flag. The extra work happens only when the fragment is shown
     * again, on API 21 and later, and when getView() is non-null.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && getView() != null) {
                ViewCompat.requestApplyInsets(getView());
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void selectTab(int position) {
        // Selecting the tab that is already showing does nothing, so repeated tab callbacks do not
        // stack transactions.
        if (currentTabPosition != position) {
            this.currentTabPosition = position;
            FragmentTransaction ft = fragmentManager.beginTransaction();
            // All tab fragments are hidden first, so after commit only the chosen one is visible.
            hideFragments(ft);
            switch (position) {
                case 0:
                    // The first visit to a tab adds a new fragment with this fragment's arguments,
                    // tagged with its class name so restoreTabFragments can find it after
                    // recreation; later visits only show it.
                    if (focusTopicFragment == null) {
                        focusTopicFragment = new FocusTopicFragment();
                        focusTopicFragment.setArguments(getArguments());
                        ft.add(R.id.fl_container, focusTopicFragment, FocusTopicFragment.class.getName());
                    } else {
                        ft.show(focusTopicFragment);
                    }
                    break;
                case 1:
                    if (likedFragment == null) {
                        likedFragment = new LikedFragment();
                        likedFragment.setArguments(getArguments());
                        ft.add(R.id.fl_container, likedFragment, LikedFragment.class.getName());
                    }else {
                        ft.show(likedFragment);
                    }
                    break;
                case 2:
                    if (recommendFragment == null) {
                        recommendFragment = new RecommendFragment();
                        recommendFragment.setArguments(getArguments());
                        ft.add(R.id.fl_container, recommendFragment, RecommendFragment.class.getName());
                    }else {
                        ft.show(recommendFragment);
                    }
                    break;
            }
            ft.commit();
        }
    }

    /**
     * The app bar counts as expanded only at offset 0. The visible tab's setRefreshEnabled gets true only
     * then, and RecommendFragment uses that to enable pull-to-refresh.
     */
    private void onAppBarOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // For example, offset 0 sets true, while a partly collapsed -120 or a fully collapsed
        // offset equal to minus the total scroll range both set false.
        if (verticalOffset == 0) {
            isAppBarExpanded = true;
        } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
            isAppBarExpanded = false;
        } else {
            isAppBarExpanded = false;
        }

        // Only the current tab's fragment is updated; with currentTabPosition at -1, nothing is
        // called.
        if (currentTabPosition == 0) {
            ((LoadingStateView) focusTopicFragment).setRefreshEnabled(isAppBarExpanded);
        } else if (currentTabPosition == 1) {
            ((LoadingStateView) likedFragment).setRefreshEnabled(isAppBarExpanded);
        } else if (currentTabPosition == 2) {
            ((LoadingStateView) recommendFragment).setRefreshEnabled(isAppBarExpanded);
        }
    }

    private void restoreTabFragments() {
        // After recreation the child manager may still hold tab fragments from the earlier
        // instance; finding them by class-name tag keeps selectTab from adding duplicates.
        focusTopicFragment = fragmentManager.findFragmentByTag(FocusTopicFragment.class.getName());
        recommendFragment = fragmentManager.findFragmentByTag(RecommendFragment.class.getName());
        likedFragment = fragmentManager.findFragmentByTag(LikedFragment.class.getName());
        // When any are found, they are all hidden in one transaction, so none shows until
        // selectTab picks one; when none are found, no transaction is made.
        if (focusTopicFragment != null || recommendFragment != null || likedFragment != null) {
            FragmentTransaction ft = fragmentManager.beginTransaction();
            hideFragments(ft);
            ft.commit();
        }
    }

    @SuppressLint("NewApi")
    private void hideFragments(FragmentTransaction ft) {
        // Only fragments that exist and are visible get a hide step; the caller commits the
        // transaction.
        if (focusTopicFragment != null && !focusTopicFragment.isHidden()) {
            ft.hide(focusTopicFragment);
        }

        if (likedFragment != null && !likedFragment.isHidden()) {
            ft.hide(likedFragment);
        }

        if (recommendFragment != null && !recommendFragment.isHidden()) {
            ft.hide(recommendFragment);
        }
    }

    // Entry points for the tab and offset listeners
    static void selectTab(PersonalFragment fragment, int position) {
        fragment.selectTab(position);
    }

    static void onAppBarOffsetChanged(PersonalFragment fragment, AppBarLayout appBarLayout, int verticalOffset) {
        fragment.onAppBarOffsetChanged(appBarLayout, verticalOffset);
    }
}
