package com.umeng.fb.model;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.umeng.fb.SyncListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Stand-in for Umeng feedback 4.x's com.umeng.fb.model.Conversation. There is no Umeng server:
 * the conversation is kept on the device (SharedPreferences, as a JSON array of
 * {type: "user_reply"|"dev_reply", content, created_at, sent}). sync marks the user's unsent
 * replies as sent and reports them, and reports developer replies not yet reported; both on the
 * main thread.
 */
public class Conversation {

    private final SharedPreferences prefs;
    private final String id;
    private final List<Reply> replies = new ArrayList<Reply>();
    private final List<Boolean> reported = new ArrayList<Boolean>();

    public Conversation(Context context, String id) {
        this.prefs = context.getSharedPreferences("umeng_feedback_conversations", Context.MODE_PRIVATE);
        this.id = id;
        try {
            JSONArray array = new JSONArray(prefs.getString(id, "[]"));
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.getJSONObject(i);
                Date date = new Date(item.optLong("created_at"));
                replies.add("dev_reply".equals(item.optString("type"))
                        ? new DevReply(item.optString("content"), date) : new UserReply(item.optString("content"), date));
                reported.add(item.optBoolean("sent"));
            }
        } catch (JSONException e) {
            replies.clear();
            reported.clear();
        }
    }

    public List<Reply> getReplyList() {
        return replies;
    }

    public void addUserReply(String content) {
        replies.add(new UserReply(content, new Date()));
        reported.add(false);
        save();
    }

    /**
     * Nothing is sent to or fetched from a server, unlike Umeng's sync: developer replies can only
     * come from JSON already stored under this id, since nothing here adds one, and user replies
     * are merely flagged as sent.
     */
    public void sync(final SyncListener listener) {
        final List<Reply> sent = new ArrayList<Reply>();
        final List<DevReply> received = new ArrayList<DevReply>();
        for (int i = 0; i < replies.size(); i++) {
            if (!reported.get(i)) {
                if (replies.get(i) instanceof DevReply) {
                    received.add((DevReply) replies.get(i));
                } else {
                    sent.add(replies.get(i));
                }
                reported.set(i, true);
            }
        }
        save();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onReceiveDevReply(received);
                    listener.onSendUserReply(sent);
                }
            }
        });
    }

    private void save() {
        JSONArray array = new JSONArray();
        try {
            for (int i = 0; i < replies.size(); i++) {
                Reply reply = replies.get(i);
                array.put(new JSONObject().put("type", reply.type()).put("content", reply.getContent())
                        .put("created_at", reply.getDatetime().getTime()).put("sent", reported.get(i)));
            }
        } catch (JSONException e) {
            return;
        }
        prefs.edit().putString(id, array.toString()).commit();
    }
}
