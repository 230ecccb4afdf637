package com.garvinex.deer.topiccontent.presenter;

import org.json.JSONObject;

import rx.functions.Action1;

/**
 * A successful report goes to onReported, which shows the report success message.
 */
final class ReportSuccessAction implements Action1<JSONObject> {
	private final TopicContentPresenter presenter;

	private ReportSuccessAction(TopicContentPresenter presenter) {
		this.presenter = presenter;
	}

	public static Action1<JSONObject> create(TopicContentPresenter presenter) {
		return new ReportSuccessAction(presenter);
	}

	@Override
	public void call(JSONObject jsonObject) {
		presenter.onReported(jsonObject);
	}
}
