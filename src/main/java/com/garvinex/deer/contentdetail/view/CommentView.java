package com.garvinex.deer.contentdetail.view;

import android.os.Bundle;
import android.view.View;

import com.garvinex.deer.base.ListView;
import com.garvinex.deer.contentdetail.model.CommentModel;

/**
 * Same contract as ArticleDetailView, minus showing and updating the topic content.
 */
public interface CommentView extends ListView {

    void setEditable(boolean editable);

    void setLiked(boolean liked);

    void showCommentDialog(CommentModel commentModel, View view, int[] point);

    void startLogin(Bundle extras);

    void restoreState(Bundle savedInstanceState);

    void refreshData();
}
