package com.garvinex.deer.contentdetail.view;

import android.os.Bundle;
import android.view.View;

import com.garvinex.deer.base.ListView;
import com.garvinex.deer.contentdetail.model.CommentModel;

/**
 * Same contract as ArticleDetailView, minus showing and updating the topic content; after login
 * the self avatar is refreshed.
 */
public interface CommentView extends ListView {

    void showEmpty(boolean isEmpty);

    void onRefreshFinished(boolean isSuccess);

    void showCommentDialog(CommentModel commentModel, View view, int[] point);

    void startLogin(Bundle extras);

    void startAddComment(Bundle extras);

    void refreshAvatar();
}
