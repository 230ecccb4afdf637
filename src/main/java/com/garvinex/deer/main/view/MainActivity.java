package com.garvinex.deer.main.view;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.squareup.otto.Subscribe;
import com.umeng.analytics.MobclickAgent;
import com.umeng.update.UmengUpdateAgent;
import com.garvinex.autolayout.utils.AutoUtils;
import com.garvinex.deer.R;
import com.garvinex.deer.base.activity.BaseActivity;
import com.garvinex.deer.bus.BusProvider;
import com.garvinex.deer.bus.event.MessageCountEvent;
import com.garvinex.deer.bus.event.StatusBarColorEvent;
import com.garvinex.deer.util.AnalyticsUtils;
import com.garvinex.deer.util.LoginSettings;
import com.garvinex.deer.explore.view.ExploreFragment;
import com.garvinex.deer.login.view.LoginActivity;
import com.garvinex.deer.notification.view.NotificationFragment;
import com.garvinex.deer.personal.view.PersonalFragment;
import com.garvinex.deer.publish.view.ArticleEditActivity;
import com.garvinex.deer.topics.view.TopicsFragment;

public class MainActivity extends BaseActivity {
    private Fragment topicsFragment;
    private Fragment exploreFragment;
    private Fragment notificationFragment;
    private Fragment personalFragment;

    int mLastSelectedPos = -1;

    private FragmentManager fragmentManager;

    @Bind(R.id.tabs)
    TabLayout mTabLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.main_activity;
    }

    @Override
    protected void initData() {
        if (LoginSettings.isForceUpdate()) {
            UmengUpdateAgent.setUpdateOnlyWifi(false);
            LoginSettings.setForceUpdate(false);
        } else {
            UmengUpdateAgent.setUpdateOnlyWifi(true);
        }
        UmengUpdateAgent.update(getContext());

        fragmentManager = getSupportFragmentManager();

        restoreFragments();

        MobclickAgent.updateOnlineConfig(getContext());
    }

    @Override
    protected void initViews() {
        mTabLayout.addTab(createTabItem(getString(R.string.main_tab_topic), R.drawable.icon_bottom_topic_selector), true);
        mTabLayout.addTab(createTabItem(getString(R.string.main_tab_discover), R.drawable.icon_bottom_found_selector));
        mTabLayout.addTab(createTabItem("", R.drawable.icon_bottom_add_selector));
        mTabLayout.addTab(createTabItem(getString(R.string.main_tab_message), R.drawable.icon_bottom_message_selector));
        mTabLayout.addTab(createTabItem(getString(R.string.main_tab_mine), R.drawable.icon_bottom_mine_selector));

        int selectedPosition = mLastSelectedPos >= 0 ? mLastSelectedPos : 0;
        mLastSelectedPos = -1;
        selectTab(selectedPosition);
        switchTab(selectedPosition);
    }

    @Override
    protected void initListeners() {
        mTabLayout.setOnTabSelectedListener(new TabSelectedListener(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 10) {
                int lastSelectedPosition = data.getIntExtra("extra_position", 0);
                selectTab(lastSelectedPosition);
            }
        }
    }

    @Subscribe
    public void onChangeStatusBarColor(StatusBarColorEvent statusBarColor) {
        setStatusBarColor(statusBarColor.value);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BusProvider.register(this);

        int lastSelectedPosition = getIntent().getIntExtra("extra_position", -1);
        if (lastSelectedPosition >= 0) {
            selectTab(lastSelectedPosition);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BusProvider.unregister(this);
    }

    @Subscribe
    public void onMessageCountUpdated(MessageCountEvent event) {
        if (mTabLayout == null) return;
        if (mTabLayout.getTabAt(3) == null) return;
        if (mTabLayout.getTabCount() <= 3) return;
        if (mTabLayout.getTabAt(3).getCustomView() == null) return;
        if (!(mTabLayout.getTabAt(3).getCustomView() instanceof RelativeLayout)) return;

        RelativeLayout relativeLayout = (RelativeLayout) mTabLayout.getTabAt(3).getCustomView();
        TextView countView = (TextView) relativeLayout.findViewById(R.id.txt_message_count);
        if (countView == null) return;
        if (LoginSettings.getMessageCount() > 0) {
            countView.setVisibility(View.VISIBLE);
            if (LoginSettings.getMessageCount() > 99) {
                countView.setText("99+");
                countView.setTextSize(TypedValue.COMPLEX_UNIT_PX, AutoUtils.scaleValue(getResources().getDimensionPixelOffset(R.dimen.text_message_count_small_px)));
            } else {
                countView.setText(LoginSettings.getMessageCount() + "");
                countView.setTextSize(TypedValue.COMPLEX_UNIT_PX, AutoUtils.scaleValue(getResources().getDimensionPixelOffset(R.dimen.text_message_count_normal_px)));
            }
        } else {
            countView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        int lastSelectedPosition = intent.getIntExtra("extra_position", -1);
        if (lastSelectedPosition >= 0) {
            selectTab(lastSelectedPosition);
        }
    }

    private TabLayout.Tab createTabItem(String text, int drawableId) {
        View tabView = null;
        if (TextUtils.isEmpty(text)) {
            ImageView imageView = new ImageView(getContext());
            imageView.setImageResource(drawableId);
            tabView = imageView;
        } else if (text.equals(getString(R.string.main_tab_message))) {
            // Message tab
            RelativeLayout relativeLayout = new RelativeLayout(getContext());

            TextView textView = new TextView(getContext());
            textView.setGravity(Gravity.CENTER);
            textView.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(drawableId), null, null);
            textView.setTextColor(getResources().getColorStateList(R.color.text_green_color_selector));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, AutoUtils.scaleValue(getResources().getDimensionPixelOffset(R.dimen.text_micro_size_px)));
            textView.setText(text);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            relativeLayout.addView(textView, layoutParams);

            TextView countView = new TextView(getContext());
            countView.setId(R.id.txt_message_count);
            countView.setGravity(Gravity.CENTER);
            countView.setBackgroundResource(R.drawable.icon_message_bg);
            countView.setTextColor(getResources().getColor(R.color.white));
            countView.setTextSize(TypedValue.COMPLEX_UNIT_PX, AutoUtils.scaleValue(getResources().getDimensionPixelOffset(R.dimen.text_message_count_normal_px)));
            int width = AutoUtils.scaleValue(getResources().getDimensionPixelOffset(R.dimen.text_large_size_px));
            int height = width;

            RelativeLayout.LayoutParams countLayoutParams = new RelativeLayout.LayoutParams(width, height);
            countLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

            countLayoutParams.rightMargin = AutoUtils.scaleValue(getResources().getDimensionPixelOffset(R.dimen.item_margin_small_px));

            relativeLayout.addView(countView, countLayoutParams);

            if (LoginSettings.getMessageCount() > 0) {
                countView.setVisibility(View.VISIBLE);
                if (LoginSettings.getMessageCount() > 99) {
                    countView.setText("99+");
                    countView.setTextSize(TypedValue.COMPLEX_UNIT_PX, AutoUtils.scaleValue(getResources().getDimensionPixelOffset(R.dimen.text_message_count_small_px)));
                } else {
                    countView.setText(LoginSettings.getMessageCount() + "");
                    countView.setTextSize(TypedValue.COMPLEX_UNIT_PX, AutoUtils.scaleValue(getResources().getDimensionPixelOffset(R.dimen.text_message_count_normal_px)));
                }
            } else {
                countView.setVisibility(View.GONE);
            }
            tabView = relativeLayout;
        } else {
            TextView textView = new TextView(getContext());
            textView.setGravity(Gravity.CENTER);
            textView.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(drawableId), null, null);
            textView.setTextColor(getResources().getColorStateList(R.color.text_green_color_selector));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, AutoUtils.scaleValue(getResources().getDimensionPixelOffset(R.dimen.text_micro_size_px)));
            textView.setText(text);
            tabView = textView;
        }
        return mTabLayout.newTab().setCustomView(tabView);
    }

    private void selectTab(int index) {
        if (index >= 0 && index < mTabLayout.getTabCount()) {
            TabLayout.Tab tab = mTabLayout.getTabAt(index);
            if (tab != null) {
                tab.select();
            }
        }
    }

    @SuppressLint("NewApi")
    private void hideAllFragments(FragmentTransaction transaction) {
        if (topicsFragment != null && !topicsFragment.isHidden()) {
            transaction.hide(topicsFragment);
        }
        if (exploreFragment != null && !exploreFragment.isHidden()) {
            transaction.hide(exploreFragment);
        }
        if (notificationFragment != null && !notificationFragment.isHidden()) {
            transaction.hide(notificationFragment);
        }
        if (personalFragment != null && !personalFragment.isHidden()) {
            transaction.hide(personalFragment);
        }
    }

    private void setStatusBarColor(int colorId) {
    }

    final void switchTab(int lastSelectedPosition) {
        if (lastSelectedPosition == 2) {
            // The publish tab opens the editor and keeps the previous tab selected
            if (!LoginSettings.hasLoginUser()) {
                Intent intent = new Intent(getContext(), LoginActivity.class);
                intent.putExtra("extra_position", lastSelectedPosition);
                startActivityForResult(intent, 10);
                selectTab(mLastSelectedPos);
            } else {
                openArticleEditor();
                selectTab(mLastSelectedPos);
            }
            return;
        } else if (lastSelectedPosition == 4) {
            if (!LoginSettings.hasLoginUser()) {
                Intent intent = new Intent(getContext(), LoginActivity.class);
                intent.putExtra("extra_position", lastSelectedPosition);
                startActivityForResult(intent, 10);
                selectTab(mLastSelectedPos);
                return;
            }
        } else if (lastSelectedPosition == 3 && !LoginSettings.hasLoginUser()) {
            Intent intent = new Intent(getContext(), LoginActivity.class);
            intent.putExtra("extra_position", lastSelectedPosition);
            startActivityForResult(intent, 10);
            selectTab(mLastSelectedPos);
            return;
        }

        if (mLastSelectedPos == lastSelectedPosition) return;
        mLastSelectedPos = lastSelectedPosition;

        FragmentTransaction transaction = fragmentManager.beginTransaction();
        hideAllFragments(transaction);

        switch (lastSelectedPosition) {
            case 0:
                if (topicsFragment == null) {
                    topicsFragment = new TopicsFragment();
                    transaction.add(R.id.fragment_container, topicsFragment, TopicsFragment.class.getName());
                } else {
                    transaction.show(topicsFragment);
                }
                break;

            case 1:
                if (exploreFragment == null) {
                    exploreFragment = new ExploreFragment();
                    transaction.add(R.id.fragment_container, exploreFragment, ExploreFragment.class.getName());
                } else {
                    transaction.show(exploreFragment);
                }
                break;

            case 3:
                if (notificationFragment == null) {
                    notificationFragment = new NotificationFragment();
                    transaction.add(R.id.fragment_container, notificationFragment, NotificationFragment.class.getName());
                } else {
                    transaction.show(notificationFragment);
                }
                break;

            case 4:
                AnalyticsUtils.onEvent("click_personal_center");

                if (personalFragment == null) {
                    personalFragment = PersonalFragment.newInstance(false);
                    transaction.add(R.id.fragment_container, personalFragment, PersonalFragment.class.getName());
                } else {
                    transaction.show(personalFragment);
                }
                break;
        }

        transaction.commitAllowingStateLoss();
    }

    private void restoreFragments() {
        topicsFragment = fragmentManager.findFragmentByTag(TopicsFragment.class.getName());
        exploreFragment = fragmentManager.findFragmentByTag(ExploreFragment.class.getName());
        notificationFragment = fragmentManager.findFragmentByTag(NotificationFragment.class.getName());
        personalFragment = fragmentManager.findFragmentByTag(PersonalFragment.class.getName());

        if (topicsFragment != null || exploreFragment != null
                || notificationFragment != null || personalFragment != null) {
            FragmentTransaction backupFmTrans = fragmentManager.beginTransaction();
            hideAllFragments(backupFmTrans);
            backupFmTrans.commit();
        }
    }

    private void openArticleEditor() {
        startActivity(new Intent(getContext(), ArticleEditActivity.class));
    }
}
