/*
 * Routes clicks inside the topic's article list by the id of the clicked view. The title only logs
 * analytics, the author block opens the author's personal page, and the like count logs then likes
 * through the presenter. Any other view opens the article detail. param_id joins the article id
 * and title with a colon.
 */
package com.garvinex.deer.topiccontent.view;

import android.content.Intent;
import android.view.View;

import com.garvinex.deer.R;
import com.garvinex.deer.base.ItemClickListener;
import com.garvinex.deer.util.AnalyticsUtils;
import com.garvinex.deer.contentdetail.view.ContentDetailActivity;
import com.garvinex.deer.personal.view.PersonalActivity;
import com.garvinex.deer.topiccontent.model.TopicDetail;

import java.util.HashMap;
import java.util.Map;

class TopicItemClickListener implements ItemClickListener<TopicDetail> {
    final TopicContentActivity activity;

    TopicItemClickListener(TopicContentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, TopicDetail topicDetail, int position) {
        switch (view.getId()) {
            case R.id.txt_title:
                Map<String, String> titleParams = new HashMap<>();
                titleParams.put("param_id", topicDetail.getId() + ":" + topicDetail.getTitle());
                AnalyticsUtils.onEventWithParams("click_article_title", titleParams);
                break;

            case R.id.rl_user_info:
                // Without an author the click does nothing, not even the analytics event.
                if (topicDetail.getAuthor() != null) {
                    AnalyticsUtils.onEvent("click_others_personal_center");
                    Intent intent = new Intent(activity.getContext(), PersonalActivity.class);
                    intent.putExtra("extra_model", topicDetail.getAuthor());
                    activity.startActivity(intent);
                }
                break;

            case R.id.txt_like_num:
                Map<String, String> likeParams = new HashMap<>();
                likeParams.put("param_id", topicDetail.getId() + ":" + topicDetail.getTitle());
                AnalyticsUtils.onEventWithParams("click_like_from_topic_list", likeParams);

                activity.getPresenter().likeArticle(topicDetail);
                break;

            // Any view id not matched above lands here, passing the article and its list position.
            // The result comes back to the activity's onActivityResult under request code 30.
            default:
                Intent intent = new Intent(activity.getContext(), ContentDetailActivity.class);
                intent.putExtra("extra_model", topicDetail);
                intent.putExtra("extra_position", position);
                activity.startActivityForResult(intent, 30);
                break;
        }
    }
}
