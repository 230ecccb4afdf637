/*
 * Stateless mapping step in the comment load chain that turns a response into a comment list by
 * reading its "comments" array. One shared instance is returned by every getInstance call.
 */
package com.garvinex.deer.contentdetail.presenter;

import java.util.List;

import org.json.JSONObject;

import com.garvinex.deer.contentdetail.model.CommentModel;

import rx.functions.Func1;

final class CommentParseFunc implements Func1<JSONObject, List<CommentModel>> {

    private static final CommentParseFunc INSTANCE = new CommentParseFunc();

    private CommentParseFunc() {

    }

    public static Func1<JSONObject, List<CommentModel>> getInstance() {
        return INSTANCE;
    }

    @Override
    public List<CommentModel> call(JSONObject response) {
        return ContentDetailPresenter.parseComments(response);
    }
}
