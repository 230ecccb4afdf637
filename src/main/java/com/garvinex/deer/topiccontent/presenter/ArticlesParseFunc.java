/*
 * Stateless mapping step for the article-page request. It turns the response JSON into the article
 * list by delegating to TopicContentPresenter.parseArticles.
 */
package com.garvinex.deer.topiccontent.presenter;

import com.garvinex.deer.topiccontent.model.TopicDetail;

import java.util.List;

import org.json.JSONObject;

import rx.functions.Func1;

final class ArticlesParseFunc implements Func1<JSONObject, List<TopicDetail>> {
	/**
	 * A single instance serves every loadPage call, because the function holds no state.
	 */
	private final static ArticlesParseFunc INSTANCE = new ArticlesParseFunc();

	private ArticlesParseFunc() {
	}

	public static Func1<JSONObject, List<TopicDetail>> getInstance() {
		return INSTANCE;
	}

	@Override
	public List<TopicDetail> call(JSONObject jsonObject) {
		return TopicContentPresenter.parseArticles(jsonObject);
	}
}
