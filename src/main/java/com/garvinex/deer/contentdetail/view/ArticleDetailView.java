package com.garvinex.deer.contentdetail.view;

import android.os.Bundle;
import android.view.View;

import com.garvinex.deer.base.ListView;
import com.garvinex.deer.contentdetail.model.CommentModel;
import com.garvinex.deer.topiccontent.model.TopicDetail;

/**
 * Screen contract for an article detail page. It adds topic display, like and edit state, the
 * comment dialog and login to ListView.
 */
public interface ArticleDetailView extends ListView {

    void showTopicContent(TopicDetail topic);

    void updateTopicContent(TopicDetail topic);

    void setEditable(boolean editable);

    void setLiked(boolean liked);

    void showCommentDialog(CommentModel commentModel, View view, int[] point);

    void startLogin(Bundle extras);

    void restoreState(Bundle savedInstanceState);

    void refreshData();
}
