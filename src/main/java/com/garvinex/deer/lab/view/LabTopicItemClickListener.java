/*
 * Routes taps on lab topic list rows to the matching screen or presenter action, using the hosting
 * LastLabTopicContentFragment for context, starting activities and reaching its presenter. Article
 * and comment screens are opened for a result, and each gets the row's item plus a position one
 * less than the adapter position it received. Follow, like, report and delete are forwarded to the
 * LabTopicContentPresenter, and share is left to the fragment. Follow and like first log an
 * analytics event.
 */
package com.garvinex.deer.lab.view;

import android.content.Intent;
import android.view.View;

import com.garvinex.deer.util.AnalyticsUtils;
import com.garvinex.deer.contentdetail.view.ArticleDetailActivity;
import com.garvinex.deer.contentdetail.view.CommentActivity;
import com.garvinex.deer.lab.topiccontent.LabTopicContentPresenter;
import com.garvinex.deer.lab.view.adapter.LabTopicActionListener;
import com.garvinex.deer.login.model.LoginUser;
import com.garvinex.deer.personal.view.PersonalActivity;
import com.garvinex.deer.topiccontent.model.TopicDetail;
import com.garvinex.deer.topics.model.Topic;
import com.garvinex.deer.util.ClickGuard;

import java.util.HashMap;
import java.util.Map;

class LabTopicItemClickListener implements LabTopicActionListener {
    /**
     * Host fragment that supplies the context, activity launching and presenter for every
     * callback.
     */
    final LastLabTopicContentFragment fragment;

    LabTopicItemClickListener(LastLabTopicContentFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onItemClick(View v, TopicDetail item, int position) {
        // Ignores a tap that ClickGuard treats as too fast, so a double tap does not open two
        // detail screens.
        if (!ClickGuard.isFastClick()) {
            Intent intent = new Intent(fragment.getContext(), ArticleDetailActivity.class);
            intent.putExtra("extra_model", item);
            // Position is shifted down by one, so adapter position 3 is sent as 2.
            intent.putExtra("extra_position", position - 1);
            // Request code 30 is also used by onItemComments, so results from either screen arrive
            // under the same code.
            fragment.startActivityForResult(intent, 30);
        }
    }

    @Override
    public void onUserClick(View v, TopicDetail item, LoginUser user, int position) {
        AnalyticsUtils.onEvent("click_others_personal_center");
        Intent intent = new Intent(fragment.getContext(), PersonalActivity.class);
        intent.putExtra("extra_model", user);
        fragment.startActivity(intent);
    }

    @Override
    public void onFollowClick(View v, Topic topic, int position) {
        Map<String, String> params = new HashMap<>();
        // Analytics id is the topic id and title joined by a colon, for example "12:Deer".
        params.put("param_id", topic.getId() + ":" + topic.getTitle());
        // The event name comes from the follow state before the toggle, so a followed topic logs
        // an unfollow click.
        AnalyticsUtils.onEventWithParams(topic.isFollowed() ?
                "click_unfollow_lab_topic" : "click_follow_lab_topic", params);
        ((LabTopicContentPresenter) fragment.getPresenter()).toggleFollow(false);
    }

    @Override
    public void onItemComments(View v, TopicDetail item, int position) {
        // Unlike onItemClick, this launch has no ClickGuard check.
        Intent intent = new Intent(fragment.getContext(), CommentActivity.class);
        intent.putExtra("extra_model", item);
        intent.putExtra("extra_position", position - 1);
        fragment.startActivityForResult(intent, 30);
    }

    @Override
    public void onItemLike(View v, TopicDetail item, int position) {
        Map<String, String> params = new HashMap<>();
        // Same "id:title" parameter format as the follow event, built from the article.
        params.put("param_id", item.getId() + ":" + item.getTitle());
        AnalyticsUtils.onEventWithParams("click_like_from_topic_list", params);
        ((LabTopicContentPresenter) fragment.getPresenter()).likeArticle(item);
    }

    @Override
    public void onItemShare(View v, TopicDetail item, int position) {
        fragment.shareArticle(item);
    }

    /**
     * Report reads the fragment's presenter field directly instead of calling getPresenter().
     */
    @Override
    public void onItemReport(View v, TopicDetail item, int position) {
        ((LabTopicContentPresenter) fragment.presenter).reportArticle(item);
    }

    @Override
    public void onItemDelete(View v, TopicDetail item, int position) {
        ((LabTopicContentPresenter) fragment.presenter).deleteArticle(item);
    }
}
