/*
 * RecyclerView adapter for the topic list. Position 0 is a header that shows today's date and a
 * daily tip parsed from JSON, and every later position shows topics.get(position) as a question
 * row. Rows share a pool of tag TextViews: onViewRecycled(...) detaches a row's tags into the
 * pool, and onBindViewHolder(...) takes from it before creating new tags. QuestionViewHolder can
 * hide its tags and follow text, then slide them back in from the left with an overshoot
 * animation.
 */
package com.garvinex.deer.topics.view.adapter;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garvinex.autolayout.utils.AutoUtils;
import com.garvinex.deer.util.DateFormatter;
import com.garvinex.deer.R;
import com.garvinex.deer.base.ItemClickListener;
import com.garvinex.deer.util.LoginSettings;
import com.garvinex.deer.util.TagViewFactory;
import com.garvinex.deer.custom.view.AutoWrapLayoutParams;
import com.garvinex.deer.custom.view.AutoWrapLinearLayout;
import com.garvinex.deer.custom.view.RectLayout;
import com.garvinex.deer.topics.model.Topic;

import java.util.ArrayDeque;
import java.util.Date;
import java.util.List;
import java.util.Queue;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Because the header takes position 0, topics.get(0) is never shown as a row. An empty list shows
 * no header.
 */
public class TopicsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int VIEW_TYPE_HEADER = 0x00;
    private static final int VIEW_TYPE_ITEM = 0x01;
    private List<Topic> topics;
    ItemClickListener<Topic> clickCallback;
    private Context context;
    /**
     * Tag views shared by all item rows. onViewRecycled(...) fills the pool and onBindViewHolder drains it
     * before creating new ones.
     */
    private Queue<TextView> recycledTags = new ArrayDeque<>();

    public TopicsAdapter(Context context, List<Topic> topics) {
        this.context = context;
        this.topics = topics;
    }

    @Override
    public int getItemCount() {
        // The count includes the header slot, since the header replaces the first topic rather
        // than being added before it.
        return topics.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return VIEW_TYPE_HEADER;
        }
        return VIEW_TYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only the two types that getItemViewType(...) returns reach here, so one of the branches
        // always assigns a holder.
        RecyclerView.ViewHolder holder = null;
        if (viewType == VIEW_TYPE_ITEM) {
            View itemView = LayoutInflater.from(context).inflate(R.layout.topics_adapter_item, parent, false);
            holder = new QuestionViewHolder(itemView);
        } else if (viewType == VIEW_TYPE_HEADER) {
            View itemView = LayoutInflater.from(context).inflate(R.layout.topics_adapter_header_item, parent, false);
            holder = new HeaderViewHolder(itemView);
        }
        return holder;
    }

    // Returns the holder's tag views to the pool so they can be reused when binding
    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        if (holder instanceof QuestionViewHolder) {
            QuestionViewHolder questionHolder = (QuestionViewHolder) holder;
            // The count is taken once, and the views are pooled while still attached. The
            // removeAllViews() below must detach them, because a view that still has a parent
            // cannot be added to another row.
            int childCount = questionHolder.tagBox.getChildCount();
            for (int i = 0; i < childCount; i++) {
                recycledTags.add((TextView) questionHolder.tagBox.getChildAt(i));
            }
            questionHolder.tagBox.removeAllViews();
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof QuestionViewHolder) {
            QuestionViewHolder questionHolder = (QuestionViewHolder) holder;
            Topic topic = topics.get(position);
            // Rows use the small thumbnail, while recommendation pages use the big image.
            questionHolder.mCoverImg.setImageURI(topic.getThumbnail());
            // Normally already empty after onViewRecycled(...) pooled its tags. If a row is rebound without
            // that step, its old tags are dropped here rather than pooled.
            questionHolder.tagBox.removeAllViews();
            int tagSize = topic.getTags().size();
            for (int i = 0; i < tagSize; i++) {
                // poll() returns null once the pool is empty, and only then is a new tag view
                // created.
                TextView tagTxt = recycledTags.poll();
                if (tagTxt == null) {
                    tagTxt = TagViewFactory.createTagTextView(context);
                }
                // Every tag gets the same margin: the small padding dimension scaled by AutoUtils,
                // used for both AutoWrapLayoutParams values.
                int margin = context.getResources().getDimensionPixelOffset(R.dimen.item_padding_small_px);
                margin = AutoUtils.scaleValue(margin);
                AutoWrapLayoutParams params = new AutoWrapLayoutParams(margin, margin);
                tagTxt.setText(topic.getTags().get(i).getName());
                questionHolder.tagBox.addView(tagTxt, params);
            }
            // A new listener is set on each bind and captures the position at bind time, so it
            // reports that position until the row is bound again.
            questionHolder.rippleView.setOnClickListener(new TopicClickListener(this, holder, topic, position));
            questionHolder.followTxt.setText(context.getString(R.string.followed, topic.getFollowUserNum()));
            questionHolder.titleTxt.setText(context.getResources().getString(R.string.topic_title, topic.getTitle()));
            questionHolder.descTxt.setText(topic.getDigest());
        } else if (holder instanceof HeaderViewHolder) {
            try {
                // The date and tip are set only after the JSON parses. On a JSONException the
                // header keeps whatever it showed before, including the author visibility.
                JSONObject jsonObject = new JSONObject(LoginSettings.getDailyTips());
                HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
                headerViewHolder.rectLayout.setBottomTxt(DateFormatter.format("yyyy年MM月dd日", new Date()));
                // optString returns an empty string when the key is missing, so a tip without
                // content shows blank text instead of throwing.
                headerViewHolder.txtTips.setText(jsonObject.optString("content"));
                String author = jsonObject.optString("author");
                // An author that is missing or empty hides the author line. Otherwise the line is
                // shown again, because a rebound header may have hidden it earlier.
                if (TextUtils.isEmpty(author)) {
                    headerViewHolder.txtTipsAuthor.setVisibility(View.GONE);
                } else {
                    headerViewHolder.txtTipsAuthor.setVisibility(View.VISIBLE);
                    headerViewHolder.txtTipsAuthor.setText(context.getString(R.string.daily_author,author));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Can be set or replaced after binding, because TopicClickListener reads this field on each
     * click.
     */
    public void setClickCallback(ItemClickListener<Topic> clickCallback) {
        this.clickCallback = clickCallback;
    }

    public static class QuestionViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.ripple)
        View rippleView;
        @Bind(R.id.txt_title)
        public TextView titleTxt;
        @Bind(R.id.txt_desc)
        TextView descTxt;
        @Bind(R.id.txt_date)
        TextView dateTxt;
        @Bind(R.id.txt_follow)
        TextView followTxt;
        @Bind(R.id.tags_box)
        AutoWrapLinearLayout tagBox;
        @Bind(R.id.img_cover)
        SimpleDraweeView mCoverImg;

        ObjectAnimator tagAnimator;
        ObjectAnimator followAnimator;
        AnimatorSet tagAnimatorSet;

        public QuestionViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Cancels a running slide-in first, then sets both views GONE. animateIn() makes them
         * visible again through QuestionAnimatorListener.
         */
        public void hide() {
            if (tagAnimatorSet != null && tagAnimatorSet.isRunning())
                tagAnimatorSet.cancel();
            tagBox.setVisibility(View.GONE);
            followTxt.setVisibility(View.GONE);
        }

        public boolean isFollowVisible() {
            return followTxt.getVisibility() == View.VISIBLE;
        }

        public void animateIn() {
            // Measuring with UNSPECIFIED gives the natural width even while the views are GONE and
            // have not been laid out, which is the state hide() leaves them in.
            int unspecifiedSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            tagBox.measure(unspecifiedSpec, unspecifiedSpec);
            followTxt.measure(unspecifiedSpec, unspecifiedSpec);
            if (tagAnimatorSet != null && tagAnimatorSet.isRunning())
                tagAnimatorSet.cancel();
            //initValue starts from layout point relative to parent location
            float followInitx = -followTxt.getMeasuredWidth();
            // The tags start at the same offset as the follow text. For a follow text 120px wide,
            // both start at -120 and slide to 0.
            float tagInitx = followInitx;
            // The animators are created once per holder and reused, with their target property and
            // start values reset on each call.
            if (followAnimator != null) {
                followAnimator.setPropertyName("translationX");
                followAnimator.setFloatValues(followInitx, 0);
            } else
                followAnimator = ObjectAnimator.ofFloat(followTxt, "translationX", followInitx, 0);

            if (tagAnimator != null){
                tagAnimator.setPropertyName("translationX");
                tagAnimator.setFloatValues(tagInitx, 0);
            }
            else
                tagAnimator = ObjectAnimator.ofFloat(tagBox, "translationX", tagInitx, 0);
            // A fresh set is built on every call. Any earlier set was cancelled above.
            tagAnimatorSet = new AnimatorSet();
            // Clears any listeners left on the reused animators. The visibility listener is
            // attached to the set instead.
            followAnimator.removeAllListeners();
            tagAnimator.removeAllListeners();
            tagAnimator.setDuration(500);
            followAnimator.setDuration(500);
            tagAnimatorSet.playTogether(tagAnimator,followAnimator);
            // The overshoot interpolator carries both views slightly past 0 before they settle at
            // their laid-out position.
            tagAnimatorSet.setInterpolator(new OvershootInterpolator());
            tagAnimatorSet.addListener(new QuestionAnimatorListener(this));
            tagAnimatorSet.start();
        }
    }

    public static class HeaderViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.rect_layout)
        RectLayout rectLayout;
        @Bind(R.id.txt_tips)
        TextView txtTips;
        @Bind(R.id.txt_tips_author)
        TextView txtTipsAuthor;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
