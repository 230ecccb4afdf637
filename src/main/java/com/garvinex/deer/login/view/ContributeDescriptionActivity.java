/*
 * Acts as a pass-through screen for a share-platform login. It reads the platform, event type and
 * login type from its intent, then starts AuthActivity with request code 10. When that result
 * returns, it gathers the result code and any returned extras into one Bundle. For
 * LoginType.Activity it posts LoginResultEvent and then LoginFinishedEvent on the bus. It finishes
 * in either case. The bus registration made in onCreate is undone in onDestroy.
 */
package com.garvinex.deer.login.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.drarivo.share.AuthActivity;
import com.drarivo.share.Platform;

import com.garvinex.deer.util.LogUtil;
import com.garvinex.deer.bus.event.LoginFinishedEvent;
import com.garvinex.deer.bus.event.LoginResultEvent;
import com.garvinex.deer.bus.BusProvider;

public class ContributeDescriptionActivity extends Activity{
    private Platform platform;
    private String eventType;
    private LoginType loginType;

    private void loadExtras(){
        platform= (Platform)(getIntent().getSerializableExtra("extra_platform"));
        eventType=getIntent().getStringExtra("extra_event_type");
        loginType=(LoginType)(getIntent().getSerializableExtra("extra_login_type"));
        startAuth();
    }

    private void startAuth(){
        Intent intent = new Intent(this, AuthActivity.class);
        intent.putExtra("extra_platform", platform);
        intent.putExtra("extra_is_attention_official_weibo", true);
        startActivityForResult(intent, 10);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the request code used by startAuth is handled; any other result is ignored and the
        // activity stays open.
        if (requestCode == 10) {
            Bundle userInfoBundle = new Bundle();
            // A result code other than these three leaves extra_result_code unset in the bundle.
            if (resultCode == Activity.RESULT_CANCELED) {
                userInfoBundle.putInt("extra_result_code", Activity.RESULT_CANCELED);
            } else if (resultCode == -10000) {
                userInfoBundle.putInt("extra_result_code", -10000);
            } else if (resultCode == Activity.RESULT_OK) {
                LogUtil.log("ContributeDescriptionActivity", "login succ --------");
                userInfoBundle.putInt("extra_result_code", Activity.RESULT_OK);
            }

            if (data != null) {
                // These extras are added after the result code, so a returned extra with the same
                // key replaces it.
                userInfoBundle.putAll(data.getExtras());
            }

            // The events are posted before finish, so subscribers get the bundle first and then
            // the completion event.
            if (loginType == LoginType.Activity) {
                BusProvider.getBus().post(new LoginResultEvent(userInfoBundle));
                BusProvider.getBus().post(new LoginFinishedEvent());
                finish();
            } else {
                finish();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BusProvider.getBus().register(this);
        loadExtras();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BusProvider.getBus().unregister(this);
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent is needed because loadExtras reads getIntent; without it a relaunch would
        // reuse the old platform and types.
        setIntent(intent);
        loadExtras();
    }

}
