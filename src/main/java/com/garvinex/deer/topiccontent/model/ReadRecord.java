/*
 * A Realm-persisted record of reading one topic, holding the topic id, a `readAt` time value and a
 * read flag. Realm stores it through these plain getters and setters.
 */
package com.garvinex.deer.topiccontent.model;

import io.realm.RealmObject;

public class ReadRecord extends RealmObject {

    private long topicId;
    private long readAt;
    private boolean read;

    public long getTopicId() {
        return topicId;
    }

    public void setTopicId(long topicId) {
        this.topicId = topicId;
    }

    public long getReadAt() {
        return readAt;
    }

    public void setReadAt(long readAt) {
        this.readAt = readAt;
    }

    public void setRead(boolean read) {
        this.read = read;
    }

    public boolean isRead() {
        return read;
    }
}
