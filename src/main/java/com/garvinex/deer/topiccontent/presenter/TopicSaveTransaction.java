/*
 * Realm transaction that creates a ReadRecord for the presenter's current topic, stamped with the
 * current time and the given read flag.
 */
package com.garvinex.deer.topiccontent.presenter;

import com.garvinex.deer.topiccontent.model.ReadRecord;

import io.realm.Realm;

class TopicSaveTransaction implements Realm.Transaction {
  final TopicContentPresenter presenter;
  final boolean read;

  TopicSaveTransaction(TopicContentPresenter presenter, boolean read) {
    this.presenter = presenter;
    this.read = read;
  }

  @Override public void execute(Realm realm) {
    ReadRecord record = new ReadRecord();

    // Reads presenter.topic when the transaction runs, which is why saveTopicState checks that the
    // topic is not null first.
    record.setTopicId(presenter.topic.getId());
    record.setReadAt(System.currentTimeMillis());
    record.setRead(read);
    realm.copyToRealm(record);
  }
}
