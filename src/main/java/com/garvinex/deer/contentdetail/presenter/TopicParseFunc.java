/*
 * Stateless mapping step in the article query chain that builds a TopicDetail from the response
 * with TopicDetail.parse. One shared instance is returned by every getInstance call.
 */
package com.garvinex.deer.contentdetail.presenter;

import org.json.JSONObject;

import com.garvinex.deer.topiccontent.model.TopicDetail;

import rx.functions.Func1;

final class TopicParseFunc implements Func1<JSONObject, TopicDetail> {

    private static final TopicParseFunc INSTANCE = new TopicParseFunc();

    private TopicParseFunc() {

    }

    public static Func1<JSONObject, TopicDetail> getInstance() {
        return INSTANCE;
    }

    @Override
    public TopicDetail call(JSONObject topicJson) {
        return TopicDetail.parse(topicJson);
    }
}
