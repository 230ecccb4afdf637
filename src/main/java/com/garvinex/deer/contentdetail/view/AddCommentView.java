/*
 * Callbacks a view implements for the add-comment screen, on top of BaseView.
 */
package com.garvinex.deer.contentdetail.view;

import com.garvinex.deer.base.BaseView;
import com.garvinex.deer.contentdetail.model.CommentModel;

/**
 * View callbacks of the add-comment screen: show a message, hand back the posted comment, or
 * switch to replying to a comment.
 */
public interface AddCommentView extends BaseView {

    void showMessage(String message);

    void showComment(CommentModel comment);

    /**
     * Receives the comment that the next comment should answer.
     */
    void showReplyTarget(CommentModel comment);

}
