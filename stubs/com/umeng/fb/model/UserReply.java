package com.umeng.fb.model;

import java.util.Date;

/**
 * Stand-in for Umeng feedback 4.x's com.umeng.fb.model.UserReply: a reply the user wrote.
 */
public class UserReply extends Reply {

    UserReply(String content, Date datetime) {
        super(content, datetime);
    }

    @Override
    String type() {
        return "user_reply";
    }
}
