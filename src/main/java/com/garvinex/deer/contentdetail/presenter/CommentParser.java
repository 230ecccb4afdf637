package com.garvinex.deer.contentdetail.presenter;

import org.json.JSONObject;

import rx.functions.Func1;

/**
 * Maps the add-comment JSON response to a CommentModel. It is stateless, so one instance is
 * shared.
 */
final class CommentParser implements Func1 {
    private final static CommentParser INSTANCE = new CommentParser();

    private CommentParser() {}

    public static Func1 getInstance() {
        return INSTANCE;
    }

    public Object call(Object p1) {
        return CommentPresenter.parseComment((JSONObject)p1);
    }

}
