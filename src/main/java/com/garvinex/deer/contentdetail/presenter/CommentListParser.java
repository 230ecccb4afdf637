package com.garvinex.deer.contentdetail.presenter;

import org.json.JSONObject;

import rx.functions.Func1;

/**
 * Stateless parser from a page response to its comment list. One instance is shared.
 */
final class CommentListParser implements Func1 {
    private final static CommentListParser INSTANCE = new CommentListParser();

    private CommentListParser() {}

    public static Func1 getInstance() {
        return INSTANCE;
    }

    public Object call(Object p1) {
        return CommentListPresenter.parseComments((JSONObject)p1);
    }

}
