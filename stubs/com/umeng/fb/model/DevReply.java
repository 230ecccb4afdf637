package com.umeng.fb.model;

import java.util.Date;

/**
 * Stand-in for Umeng feedback 4.x's com.umeng.fb.model.DevReply: a reply from the developer.
 */
public class DevReply extends Reply {

    DevReply(String content, Date datetime) {
        super(content, datetime);
    }

    @Override
    String type() {
        return "dev_reply";
    }
}
