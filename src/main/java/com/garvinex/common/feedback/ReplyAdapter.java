/*
 * Feeds the conversation's reply list to a list view, reading the list from the activity's
 * replyManager on every call instead of keeping a copy. getView builds or reuses a row, then
 * aligns and colors it by reply type: developer replies sit on the left with gray text, all others
 * on the right with white text.
 */
package com.garvinex.common.feedback;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.umeng.fb.model.DevReply;
import com.umeng.fb.model.Reply;

import java.text.SimpleDateFormat;
import java.util.List;

class ReplyAdapter extends BaseAdapter {

    /**
     * Source of the reply list and of resources; the adapter keeps no copy of the list, so it
     * always reflects the manager's current contents.
     */
    final ConversationActivity activity;

    Context context;
    LayoutInflater inflater;

    public ReplyAdapter(ConversationActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
    }

    @Override
    public int getCount() {
        List<Reply> replyList = activity.replyManager.getReplyList();
        // A missing list counts as empty, so the list view shows no rows instead of failing.
        if (null == replyList) {
            return 0;
        } else {
            return replyList.size();
        }
    }

    @Override
    public Object getItem(int position) {
        // Has no null check; it relies on callers passing positions below getCount, which is zero
        // when the list is null.
        return activity.replyManager.getReplyList().get(
                position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ReplyViewHolder replyView = null;
        // Only new rows inflate and look up their views; recycled rows reuse the holder stored in
        // their tag.
        if (convertView == null) {
            convertView = inflater.inflate(LayoutRes.umeng_fb_list_item, null);
            replyView = new ReplyViewHolder(this);
            replyView.dateView = (TextView) convertView
                    .findViewById(IdRes.umeng_fb_reply_date);
            replyView.contentView = (TextView) convertView
                    .findViewById(IdRes.umeng_fb_reply_content);
            convertView.setTag(replyView);
        } else {
            replyView = (ReplyViewHolder) convertView.getTag();
        }

        Reply reply = activity.replyManager.getReplyList()
                .get(position);
        // Fresh params each time, because a recycled row may still carry the opposite side's
        // alignment rule.
        RelativeLayout.LayoutParams contentWrapperRllp = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        if (reply instanceof DevReply) {
            contentWrapperRllp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            replyView.contentView.setLayoutParams(contentWrapperRllp);
            replyView.contentView
                    .setBackgroundResource(DrawableRes.umeng_fb_reply_left_bg);
            replyView.contentView.setTextColor(activity.getResources().getColor(
                    ColorRes.gray_4));
        } else {
            contentWrapperRllp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            replyView.contentView.setLayoutParams(contentWrapperRllp);
            replyView.contentView
                    .setBackgroundResource(DrawableRes.umeng_fb_reply_right_bg);
            replyView.contentView.setTextColor(activity.getResources().getColor(
                    android.R.color.white));
        }
        // Formats with the default locale's date and time style, building the formatter anew on
        // each call.
        replyView.dateView.setText(SimpleDateFormat.getDateTimeInstance().format(
                reply.getDatetime()));
        replyView.contentView.setText(reply.getContent());
        return convertView;
    }

}
