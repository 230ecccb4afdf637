/*
 * Stateless mapping step that turns a raw JSON response into the article list by delegating to
 * LabTopicContentPresenter.parseArticles.
 */
package com.garvinex.deer.lab.topiccontent;

import com.garvinex.deer.topiccontent.model.TopicDetail;

import java.util.List;

import org.json.JSONObject;

import rx.functions.Func1;

final class ArticlesMapFunc implements Func1<JSONObject, List<TopicDetail>> {

    private ArticlesMapFunc() {
    }

    /**
     * Holds no state, so one shared instance serves every request.
     */
    private static final ArticlesMapFunc instance = new ArticlesMapFunc();

    public static Func1<JSONObject, List<TopicDetail>> getInstance() {
        return instance;
    }


    @Override
    public List<TopicDetail> call(JSONObject result) {
        return LabTopicContentPresenter.parseArticles(result);
    }
}
