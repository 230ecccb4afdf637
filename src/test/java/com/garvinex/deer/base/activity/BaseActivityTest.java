package com.garvinex.deer.base.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.garvinex.deer.R;
import com.garvinex.deer.base.BasePresenter;
import com.garvinex.deer.base.BaseView;
import com.garvinex.deer.base.Presenter;
import com.garvinex.deer.contentdetail.model.CommentModel;
import com.garvinex.deer.contentdetail.view.AddCommentActivity;
import com.garvinex.deer.login.model.LoginUser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

    static final List<String> calls = new ArrayList<>();

    @Test
    public void hooksRunInOrderAndPresenterGetsIntentExtras() {
        calls.clear();
        Intent intent = new Intent().putExtra("extra_model", "topic-7");
        HookActivity activity = Robolectric.buildActivity(HookActivity.class, intent).setup().get();

        assertEquals(Arrays.asList("restoreIcepick", "attachView", "onRestoreState:topic-7:null",
                "initSdks", "initData", "initFragment", "initAdapter", "initContent", "setupToolbar",
                "initToolbarAndList", "initViews", "restoreAdapter", "initListeners", "initTouchListener",
                "scheduleMainStart", "onStart", "onResume"), calls);
        assertSame(activity, ((HookPresenter) activity.getPresenter()).getView());
        assertSame(activity.getContentView(), activity.getRootView());
    }

    @Test
    public void addCommentScreenGetsItsExtrasAfterBindingAndBeforeItsHooks() {
        LoginUser amy = new LoginUser();
        amy.setUsername("amy");
        CommentModel target = new CommentModel();
        target.setId(12);
        target.setAuthor(amy);
        target.setContent("hi");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddCommentActivity.class)
                .putExtra("extra_article_id", 5L).putExtra("extra_comment_model", target);

        AddCommentActivity activity = Robolectric.buildActivity(AddCommentActivity.class, intent).setup().get();

        // onRestoreState had the intent extras and the bound views (reply mode), then setupToolbar ran.
        TextView button = (TextView) activity.findViewById(R.id.btn_add_comment);
        EditText content = (EditText) activity.findViewById(R.id.edt_content);
        assertEquals("回复", button.getText().toString());
        assertEquals("回复amy: hi", content.getHint().toString());
        assertNotNull(activity.getSupportActionBar());
    }

    @Test
    public void icepickFieldsSurviveRecreationAndPresenterSavesState() {
        calls.clear();
        ActivityController<HookActivity> controller =
                Robolectric.buildActivity(HookActivity.class, new Intent()).setup();
        controller.get().mLastSelectedPos = 3;
        Presenter first = controller.get().getPresenter();
        HookActivity recreated = controller.recreate().get();

        assertEquals(3, recreated.mLastSelectedPos);
        // The presenter wrote into the saved bundle, and got it back as its second argument.
        assertEquals("onRestoreState:null:saved", calls.get(calls.lastIndexOf("attachView") + 1));
        assertNull(((HookPresenter) first).getView());
    }

    public static class HookActivity extends BasePresenterActivity {

        int mLastSelectedPos;

        @Override
        protected int getLayoutId() {
            return R.layout.splash_activity;
        }

        @Override
        protected Presenter createPresenter(Context context) {
            return new HookPresenter(context);
        }

        android.view.View getContentView() {
            return ((android.view.ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
        }

        @Override protected void initSdks() { calls.add("initSdks"); }
        @Override protected void initData() { calls.add("initData"); }
        @Override protected void initFragment() { calls.add("initFragment"); }
        @Override protected void initAdapter() { calls.add("initAdapter"); }
        @Override protected void initContent() { calls.add("initContent"); }
        @Override protected void setupToolbar() { calls.add("setupToolbar"); }
        @Override protected void initToolbarAndList() { calls.add("initToolbarAndList"); }
        @Override protected void initViews() { calls.add("initViews"); }
        @Override protected void restoreAdapter() { calls.add("restoreAdapter"); }
        @Override protected void initListeners() { calls.add("initListeners"); }
        @Override protected void initTouchListener() { calls.add("initTouchListener"); }
        @Override protected void scheduleMainStart() { calls.add("scheduleMainStart"); }
    }

    static class HookPresenter extends BasePresenter<BaseView> {

        HookPresenter(Context context) {
            super(context);
        }

        @Override
        public void attachView(BaseView view) {
            super.attachView(view);
            calls.add("attachView");
        }

        @Override
        public void onRestoreState(Bundle extras, Bundle saved) {
            calls.add("onRestoreState:" + (extras == null ? null : extras.getString("extra_model"))
                    + ":" + (saved == null ? null : saved.getString("presenter")));
        }

        @Override
        public void onCreate(Bundle outState) {
            outState.putString("presenter", "saved");
        }

        @Override
        public void onStart() {
            calls.add("onStart");
        }

        @Override
        public void onResume() {
            calls.add("onResume");
        }
    }
}
