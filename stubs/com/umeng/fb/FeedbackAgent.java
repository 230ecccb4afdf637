package com.umeng.fb;

import android.content.Context;
import android.content.SharedPreferences;

import com.umeng.fb.model.Conversation;
import com.umeng.fb.model.UserInfo;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Stand-in for Umeng feedback 4.x's com.umeng.fb.FeedbackAgent. There is no Umeng server: the
 * default conversation and the user's contact details are kept on the device; updateUserInfo
 * records when the contact was last handed over.
 */
public class FeedbackAgent {

    private static final String USER_INFO = "user_info";
    private static final String USER_INFO_UPDATED_AT = "user_info_last_update_at";

    private final Context context;
    private final SharedPreferences prefs;

    public FeedbackAgent(Context context) {
        this.context = context.getApplicationContext();
        this.prefs = this.context.getSharedPreferences("umeng_feedback_user_info", Context.MODE_PRIVATE);
    }

    public Conversation getDefaultConversation() {
        return new Conversation(context, "default");
    }

    public UserInfo getUserInfo() {
        String stored = prefs.getString(USER_INFO, null);
        if (stored == null) {
            return null;
        }
        UserInfo info = new UserInfo();
        try {
            JSONObject contactJson = new JSONObject(stored).optJSONObject("contact");
            if (contactJson != null) {
                Map<String, String> contact = new HashMap<String, String>();
                Iterator<String> keys = contactJson.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    contact.put(key, contactJson.optString(key));
                }
                info.setContact(contact);
            }
        } catch (JSONException e) {
            return info;
        }
        return info;
    }

    public void setUserInfo(UserInfo info) {
        JSONObject json = new JSONObject();
        try {
            if (info.getContact() != null) {
                json.put("contact", new JSONObject(info.getContact()));
            }
        } catch (JSONException e) {
            return;
        }
        prefs.edit().putString(USER_INFO, json.toString()).commit();
    }

    public boolean updateUserInfo() {
        if (!prefs.contains(USER_INFO)) {
            return false;
        }
        prefs.edit().putLong(USER_INFO_UPDATED_AT, System.currentTimeMillis()).commit();
        return true;
    }

    public long getUserInfoLastUpdateAt() {
        return prefs.getLong(USER_INFO_UPDATED_AT, 0);
    }
}
