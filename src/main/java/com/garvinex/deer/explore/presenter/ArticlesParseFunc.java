package com.garvinex.deer.explore.presenter;

import org.json.JSONObject;

import rx.functions.Func1;

/**
 * Stateless mapper from the response to its articles list.
 */
final class ArticlesParseFunc implements Func1 {
    private static final ArticlesParseFunc INSTANCE = new ArticlesParseFunc();

    private ArticlesParseFunc() {
    }

    public static Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object o) {
        return ExplorePresenter.parseArticles((JSONObject) o);
    }
}
