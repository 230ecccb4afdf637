package com.garvinex.deer.topiccontent.presenter;

import com.garvinex.deer.topiccontent.model.ReadRecord;

/**
 * Builds a read record from the presenter's current topic, so topic must be non-null.
 * saveTopicState checks this.
 */
class TopicSaveTransaction implements io.realm.p {
  final TopicContentPresenter presenter;
  final boolean read;

  TopicSaveTransaction(TopicContentPresenter presenter, boolean read) {
    this.presenter = presenter;
    this.read = read;
  }

  @Override public void a(io.realm.k realm) {
    ReadRecord record = new ReadRecord();

    record.setReadAt(presenter.topic.getId());
    record.setRead(read);
    presenter.realm.b(record);
  }
}
