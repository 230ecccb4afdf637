/*
 * Hosts a PersonalFragment in the activity's content view. It shows another user's center when the
 * intent carries a LoginUser under extra_model, and the signed-in user's center otherwise.
 */
package com.garvinex.deer.personal.view;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.Menu;
import android.view.MenuItem;

import com.garvinex.deer.swipeback.activity.SwipeBackActivity;
import com.garvinex.deer.util.LoginSettings;
import com.garvinex.deer.login.model.LoginUser;

/**
 * 个人页面
 */
public class PersonalActivity extends SwipeBackActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On recreation the fragment manager has already restored the fragment.
        if (savedInstanceState != null) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        PersonalFragment personalFragment = new PersonalFragment();
        Bundle bundle = new Bundle();
        // from_type tells the fragment which mode to use; extra_model holds the user to show in
        // both branches, the stored login user in the self case.
        LoginUser loginUser = getIntent().getParcelableExtra("extra_model");
        if (null != loginUser) {
            //判断是否是查看别人的个人中心,用于显示个人中心的类型
            bundle.putString("from_type", "other_personal_center");
            bundle.putParcelable("extra_model", loginUser);
        } else {
            LoginUser currentUser = LoginSettings.getLoginUser();
            bundle.putString("from_type", "self_personal_center");
            bundle.putParcelable("extra_model", currentUser);
        }
        personalFragment.setArguments(bundle);

        // Adding to android.R.id.content places the fragment in the root content view, so no
        // layout file is set.
        transaction.add(android.R.id.content, personalFragment);
        transaction.commit();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Adds no items of its own.
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home closes the activity; the item still goes to super, whose result is returned.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}
