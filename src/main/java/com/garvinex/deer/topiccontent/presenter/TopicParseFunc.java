/*
 * Shared mapping step for the topic-details request. Topic.fromJson turns the response JSON into a
 * Topic before TopicLoadedAction receives it.
 */
package com.garvinex.deer.topiccontent.presenter;

import com.garvinex.deer.topics.model.Topic;

import org.json.JSONObject;

import rx.functions.Func1;

final class TopicParseFunc implements Func1<JSONObject, Topic> {
	private final static TopicParseFunc INSTANCE = new TopicParseFunc();

	private TopicParseFunc() {
	}

	public static Func1<JSONObject, Topic> getInstance() {
		return INSTANCE;
	}

	@Override
	public Topic call(JSONObject jsonObject) {
		return Topic.fromJson(jsonObject);
	}
}
