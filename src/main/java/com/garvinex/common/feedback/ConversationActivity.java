/*
 * Feedback chat screen backed by the SDK's default Conversation. onCreate builds the list with a
 * header and a ReplyAdapter, wires up the back button, the send button and the input, then syncs
 * once. Each sync callback redraws the whole list. SendClickListener and the text watcher together
 * keep the send button's look in step with the input.
 */
package com.garvinex.common.feedback;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.umeng.fb.FeedbackAgent;
import com.umeng.fb.SyncListener;
import com.umeng.fb.model.Conversation;
import com.umeng.fb.model.DevReply;
import com.umeng.fb.model.Reply;

import java.util.List;

/**
 * The feedback conversation: the replies so far (the developer's on the left, the user's on the
 * right) and an input to send a new one.
 */
public class ConversationActivity extends Activity {

    /**
     * The conversation that is shown and synced; refreshReplies works on it.
     */
    Conversation replyManager;
    ReplyAdapter adapter;
    ListView replyListView;
    EditText replyInput;
    TextView sendButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.umeng_fb_activity_conversation);

        replyManager = new FeedbackAgent(this).getDefaultConversation();

        replyListView = (ListView) findViewById(IdRes.umeng_fb_reply_list);
        // The header is added before setAdapter, because older ListView versions reject a header
        // added after the adapter is set.
        replyListView.addHeaderView(LayoutInflater.from(this).inflate(LayoutRes.umeng_fb_list_header, replyListView, false));
        adapter = new ReplyAdapter(this, this);
        replyListView.setAdapter(adapter);

        replyInput = (EditText) findViewById(IdRes.umeng_fb_reply_content);
        sendButton = (TextView) findViewById(IdRes.umeng_fb_send);
        sendButton.setOnClickListener(new SendClickListener(this));
        // Typing turns the send button back to its active look; SendClickListener greys it again.
        replyInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only non-blank input restores the blue button; clearing the text does not grey
                // it here.
                if (!TextUtils.isEmpty(s.toString().trim())) {
                    sendButton.setBackgroundResource(DrawableRes.umeng_fb_button2_blue_normal);
                    sendButton.setTextColor(getResources().getColor(android.R.color.white));
                }
            }
        });

        findViewById(IdRes.umeng_fb_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // First sync when the screen opens, so replies not yet on the device are fetched.
        refreshReplies();
    }

    /**
     * Sends what the user added and fetches new developer replies, then redraws the list.
     */
    void refreshReplies() {
        // Package-private, so other classes of this package can trigger a sync. Both callbacks
        // only notify the adapter, which rereads its data itself; the reply lists passed in are
        // not used.
        replyManager.sync(new SyncListener() {
            @Override
            public void onReceiveDevReply(List<DevReply> replies) {
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onSendUserReply(List<Reply> replies) {
                adapter.notifyDataSetChanged();
            }
        });
    }
}
