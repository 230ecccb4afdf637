/*
 * Posts a new comment or a reply for one article and passes the outcome to an AddCommentView.
 * onRestoreState reads the article id and an optional reply target from the start bundle, and it
 * must run before addComment. addComment sends the content with the logged-in user's id. Success
 * shows the returned comment and failure shows a message.
 */
package com.garvinex.deer.contentdetail.presenter;

import android.content.Context;
import android.os.Bundle;

import com.garvinex.deer.R;
import com.garvinex.deer.base.BasePresenter;
import com.garvinex.deer.contentdetail.model.CommentModel;
import com.garvinex.deer.contentdetail.view.AddCommentView;
import com.garvinex.deer.restful.RestfulRequestHolder;
import com.garvinex.deer.util.LoginSettings;

import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;

public class CommentPresenter extends BasePresenter<AddCommentView> {
    /**
     * Stays 0 when there is no reply target; otherwise it holds the id of the comment being
     * answered.
     */
    private long parentId = 0;
    private long articleId = 0;
    private CommentModel replyTarget;

    public CommentPresenter(Context context) {
        super(context);
    }

    void showComment(CommentModel comment) {
        if (isViewAttached()) {
            getView().showComment(comment);
        }
    }

    void onAddCommentError(Throwable throwable) {
        if (isViewAttached()) {
            getView().showMessage(getContext().getString(R.string.add_comment_fail));
        }
    }

    @Override
    public void onRestoreState(Bundle state, Bundle savedState) {
        if (state != null) {
            articleId = state.getLong("extra_article_id", 0);
            replyTarget = state.getParcelable("extra_comment_model");
            // Reset before the reply check, so a start bundle without a target does not keep an
            // earlier target's id.
            parentId = 0;
        }
        if (replyTarget != null) {
            parentId = replyTarget.getId();
            if (isViewAttached()) {
                getView().showReplyTarget(replyTarget);
            }
        }
    }

    public void addComment(String content) {
        long userId = LoginSettings.getLoginUser().getUserId();

        addSubscription(
                RestfulRequestHolder.getInstance().addComment(content, articleId, userId, parentId)
                        .map(CommentParser.getInstance())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(AddCommentSuccessAction.create(this), AddCommentErrorAction.create(this)));
    }

    static CommentModel parseComment(JSONObject json) {
        return CommentModel.parse(json);
    }
}
