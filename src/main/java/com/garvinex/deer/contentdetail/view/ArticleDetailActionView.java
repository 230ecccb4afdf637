package com.garvinex.deer.contentdetail.view;

import com.garvinex.deer.base.BaseView;
import com.garvinex.deer.contentdetail.model.CommentModel;

/**
 * View callbacks for actions on a detail page: show a message, or show or hide a comment.
 */
public interface ArticleDetailActionView extends BaseView {

    void showMessage(String message);

    void showComment(CommentModel comment);

    void hideComment(CommentModel comment);

}
