/*
 * Shared mapper in the add-comment chain. It turns the response object into a CommentModel, or
 * null when the response is null.
 */
package com.garvinex.deer.contentdetail.presenter;

import org.json.JSONObject;

import com.garvinex.deer.contentdetail.model.CommentModel;

import rx.functions.Func1;

final class CommentParser implements Func1<JSONObject, CommentModel> {
    private final static CommentParser INSTANCE = new CommentParser();

    private CommentParser() {}

    public static Func1<JSONObject, CommentModel> getInstance() {
        return INSTANCE;
    }

    public CommentModel call(JSONObject response) {
        return CommentPresenter.parseComment(response);
    }

}
