/*
 * Shows a list of topics as rows with a square thumbnail, a title, a follower count and an article
 * count, and forwards row taps to an ItemClickListener. onBindViewHolder fills a ViewHolder for
 * each position and attaches a FocusTopicClickListener, which calls back into onItemClick with the
 * bound topic and position. The adapter reads the topic list it was given and does not copy it, so
 * callers must notify it after they change that list.
 */
package com.garvinex.deer.personal.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garvinex.deer.util.ClickGuard;
import com.garvinex.deer.R;
import com.garvinex.deer.base.ItemClickListener;
import com.garvinex.deer.topics.model.Topic;
import com.garvinex.deer.util.AppContext;
import com.garvinex.deer.util.QiniuUtils;

import java.util.List;

public class FocusTopicAdapter extends RecyclerView.Adapter {

    private Context                   context;
    private List<Topic>               topics;
    /**
     * Edge length in pixels of the thumbnail requested from the image service, computed once when
     * the adapter is built.
     */
    private int                       imageSize;
    private ItemClickListener<Topic> listener;

    public FocusTopicAdapter(Context context, List<Topic> topics) {
        this.context = context;
        this.topics = topics;
        // A third of the screen width, e.g. 1080 / 3 = 360, so a 360x360 thumbnail is requested.
        imageSize = AppContext.getScreenWidth() / 3;
    }

    // 忽略快速重复点击
    void onItemClick(Topic data, int position, View v) {
        // Taps are dropped when they come too soon after an earlier one or when no listener has
        // been set through setListener.
        if (ClickGuard.isFastClick() || listener == null) return;
        listener.onItemClick(v, data, position);
    }

    @Override
    public int getItemCount() {
        return topics.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.focus_topic_item, parent,
                false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Topic item = topics.get(position);

        ViewHolder vh = (ViewHolder) holder;
        // Explore topics take their picture from the recommend image, and other topics from their
        // own image URI; both are scaled to the same square size.
        if (item.isExplore()) {
            vh.mTopicPicIv.setImageURI(QiniuUtils.getQiniuThumbnail(item.getRecommendImage().toString(), imageSize,
                    imageSize));
        } else {
            vh.mTopicPicIv.setImageURI(QiniuUtils.getQiniuThumbnail(item.getImageUri().toString(), imageSize, imageSize));
        }

        vh.mTopicNameTv.setText(item.getTitle());
        vh.mTopicFocusCountTv.setText(context.getResources().getString(R.string.followed, item.getFollowUserNum()));
        vh.mTopicRecommendCountTv.setText(context.getResources().getString(R.string.ranking_count, item.getArticleNum()));
        // The listener holds the position from bind time, so it reports the row's position as it
        // was when the row was last bound.
        vh.itemView.setOnClickListener(FocusTopicClickListener.create(this, item, position));
    }

    public void setListener(ItemClickListener<Topic> listener) {
        this.listener = listener;
    }

    /**
     * Its constructor runs ButterKnife.bind, which fills the four annotated fields from the item
     * view.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.iv_topic_pic) SimpleDraweeView mTopicPicIv;
        @Bind(R.id.tv_topic_name) TextView mTopicNameTv;
        @Bind(R.id.tv_topic_focus_count) TextView mTopicFocusCountTv;
        @Bind(R.id.tv_topic_recommend_count) TextView mTopicRecommendCountTv;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
