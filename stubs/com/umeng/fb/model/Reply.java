package com.umeng.fb.model;

import java.util.Date;

/**
 * Stand-in for Umeng feedback 4.x's com.umeng.fb.model.Reply: one message of a conversation.
 */
public abstract class Reply {

    final String content;
    final Date datetime;

    Reply(String content, Date datetime) {
        this.content = content;
        this.datetime = datetime;
    }

    public String getContent() {
        return content;
    }

    public Date getDatetime() {
        return datetime;
    }

    abstract String type();
}
