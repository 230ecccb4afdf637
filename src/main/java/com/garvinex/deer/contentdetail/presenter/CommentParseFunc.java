package com.garvinex.deer.contentdetail.presenter;

import org.json.JSONObject;

import rx.functions.Func1;

/**
 * Maps the comments response to a list. It must follow HasNextAction, which needs the unparsed
 * JSON.
 */
final class CommentParseFunc implements Func1 {

    private static final CommentParseFunc INSTANCE = new CommentParseFunc();

    private CommentParseFunc() {

    }

    public static Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object response) {
        return ContentDetailPresenter.parseComments((JSONObject) response);
    }
}
