/*
 * Shows the demo_activity layout, leaves its init hooks empty, and when request code 1 comes back
 * with RESULT_OK and data, reads the LoginUser parcelled under LoginActivity.EXTRA_LOGIN_USER and
 * logs its username.
 */
package com.garvinex.deer.login;

import android.app.Activity;
import android.content.Intent;

import com.garvinex.deer.util.LogUtil;
import com.garvinex.deer.R;
import com.garvinex.deer.base.activity.BaseActivity;
import com.garvinex.deer.login.model.LoginUser;
import com.garvinex.deer.login.view.LoginActivity;

public class DemoActivity extends BaseActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.demo_activity;
    }

    @Override
    protected void initSdks() {

    }

    @Override
    protected void initViews() {



    }

    @Override
    protected void initListeners() {

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Lets BaseActivity handle the result before this class inspects it.
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled or failed results are ignored whatever their request code.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode){
                // Only request code 1 is handled; any other code leaves the switch without action.
                case 1:
                    if (data != null) {
                        LogUtil.d("SelectImageActivity", "data = " + data);
                        LoginUser loginUserModel = data.getParcelableExtra(LoginActivity.EXTRA_LOGIN_USER);

                        LogUtil.d("SelectImageActivity", "loginUserModel.getName = " + loginUserModel.getUsername());
                    }

                    break;
            }
        }
    }
}
