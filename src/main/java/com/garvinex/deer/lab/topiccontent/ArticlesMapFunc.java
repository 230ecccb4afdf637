package com.garvinex.deer.lab.topiccontent;

import org.json.JSONObject;

import rx.functions.Func1;

/**
 * It is stateless, so one shared instance serves every request.
 */
final class ArticlesMapFunc implements Func1 {

    private ArticlesMapFunc() {
    }

    private static final ArticlesMapFunc instance = new ArticlesMapFunc();

    public static Func1 getInstance() {
        return instance;
    }


    @Override
    public Object call(Object result) {
        return LabTopicContentPresenter.syncPush((JSONObject) result);
    }
}
