/*
 * Shared Rx mapper that parses an article response through ExplorePresenter.parseArticles;
 * loadArticles applies it after the has_next step and before page filtering.
 */
package com.garvinex.deer.explore.presenter;

import com.garvinex.deer.topiccontent.model.TopicDetail;

import java.util.List;

import org.json.JSONObject;

import rx.functions.Func1;

final class ArticlesParseFunc implements Func1<JSONObject, List<TopicDetail>> {
    private static final ArticlesParseFunc INSTANCE = new ArticlesParseFunc();

    private ArticlesParseFunc() {
    }

    public static Func1<JSONObject, List<TopicDetail>> getInstance() {
        return INSTANCE;
    }

    @Override
    public List<TopicDetail> call(JSONObject json) {
        return ExplorePresenter.parseArticles(json);
    }
}
