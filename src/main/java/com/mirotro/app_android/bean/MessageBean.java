package com.mirotro.app_android.bean;

/**
 * A chat partner: display name and user id.
 */
public class MessageBean {
    private String name;
    private String userId;

    public void setName(String name) {
        this.name = name;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
