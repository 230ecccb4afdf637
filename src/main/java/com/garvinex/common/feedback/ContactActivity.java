/*
 * Shows and edits the plain-text contact kept in the feedback SDK's user info, along with when
 * that info was last updated. onCreate fills the input from the stored info. Save merges the
 * trimmed text into that info, stores it with the agent, calls updateUserInfo on a background
 * thread and closes the screen. Back closes without saving.
 */
package com.garvinex.common.feedback;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.umeng.fb.FeedbackAgent;
import com.umeng.fb.model.UserInfo;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * Edits the contact details sent with feedback; saved ones are shown again on the next visit.
 */
public class ContactActivity extends Activity {

    /**
     * Key in the user info's contact map under which the text typed here is kept; entries under
     * other keys are left alone.
     */
    private static final String KEY_CONTACT_INFO_PLAIN_TEXT = "plain";

    FeedbackAgent agent;
    EditText contactInfo;
    TextView lastUpdateAtText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.umeng_fb_activity_contact);

        agent = new FeedbackAgent(this);
        contactInfo = (EditText) findViewById(IdRes.umeng_fb_contact_info);
        lastUpdateAtText = (TextView) findViewById(IdRes.umeng_fb_contact_update_at);

        UserInfo userInfo = agent.getUserInfo();
        // The user info and its contact map are absent until something has been saved.
        if (userInfo != null && userInfo.getContact() != null) {
            contactInfo.setText(userInfo.getContact().get(KEY_CONTACT_INFO_PLAIN_TEXT));
        }
        long updatedAt = agent.getUserInfoLastUpdateAt();
        // The label keeps its layout visibility unless a positive last-update time exists; the
        // time is formatted in the device locale's default date-time style.
        if (updatedAt > 0) {
            lastUpdateAtText.setText(getString(StringRes.umeng_fb_contact_update_at,
                    SimpleDateFormat.getDateTimeInstance().format(new Date(updatedAt))));
            lastUpdateAtText.setVisibility(View.VISIBLE);
        }

        findViewById(IdRes.umeng_fb_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back();
            }
        });
        findViewById(IdRes.umeng_fb_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveContact();
                back();
            }
        });
    }

    private void saveContact() {
        // Reuses the stored info and map when present, so entries under other keys survive the
        // save.
        UserInfo userInfo = agent.getUserInfo();
        if (userInfo == null) {
            userInfo = new UserInfo();
        }
        Map<String, String> contact = userInfo.getContact();
        if (contact == null) {
            contact = new HashMap<String, String>();
        }
        contact.put(KEY_CONTACT_INFO_PLAIN_TEXT, contactInfo.getEditableText().toString().trim());
        userInfo.setContact(contact);
        agent.setUserInfo(userInfo);
        // updateUserInfo runs on its own thread, off the UI thread; that thread is not tied to the
        // activity and may finish after the screen has closed.
        new Thread() {
            @Override
            public void run() {
                agent.updateUserInfo();
            }
        }.start();
    }

    private void back() {
        finish();
        // Called right after finish, so the closing uses these animations instead of the default
        // ones.
        overridePendingTransition(AnimRes.umeng_fb_finish_activity_in, AnimRes.umeng_fb_finish_activity_out);
    }
}
