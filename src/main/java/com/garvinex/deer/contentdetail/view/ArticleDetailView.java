package com.garvinex.deer.contentdetail.view;

import android.os.Bundle;
import android.view.View;

import com.garvinex.deer.base.ListView;
import com.garvinex.deer.contentdetail.model.CommentModel;
import com.garvinex.deer.topiccontent.model.TopicDetail;

/**
 * Screen contract for an article detail page. It adds topic display, the empty flag, the comment
 * dialog, login and the comment editor to ListView.
 */
public interface ArticleDetailView extends ListView {

    void showTopicContent(TopicDetail topic);

    void updateTopicContent(TopicDetail topic);

    void showEmpty(boolean isEmpty);

    void onRefreshFinished(boolean isSuccess);

    void showCommentDialog(CommentModel commentModel, View view, int[] point);

    void startLogin(Bundle extras);

    void startAddComment(Bundle extras);

    void refreshData();
}
