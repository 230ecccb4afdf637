package com.umeng.fb.model;

import java.util.Map;

/**
 * Stand-in for Umeng feedback 4.x's com.umeng.fb.model.UserInfo: the user's contact details.
 */
public class UserInfo {

    private Map<String, String> contact;

    public Map<String, String> getContact() {
        return contact;
    }

    public void setContact(Map<String, String> contact) {
        this.contact = contact;
    }
}
