/*
 * Shared mapper in the comment-list request chain. It turns a response object into the list of
 * comments read from its "comments" array.
 */
package com.garvinex.deer.contentdetail.presenter;

import java.util.List;

import org.json.JSONObject;

import com.garvinex.deer.contentdetail.model.CommentModel;

import rx.functions.Func1;

final class CommentListParser implements Func1<JSONObject, List<CommentModel>> {
    /**
     * A single instance serves all callers because it holds no state.
     */
    private final static CommentListParser INSTANCE = new CommentListParser();

    private CommentListParser() {}

    public static Func1<JSONObject, List<CommentModel>> getInstance() {
        return INSTANCE;
    }

    public List<CommentModel> call(JSONObject response) {
        return CommentListPresenter.parseComments(response);
    }

}
