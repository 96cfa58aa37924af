/*
 * Keeps one process-wide profile object. getInstance creates an empty one on first use, and
 * saveUserInfo swaps in a filled one. Callers that kept a reference to the earlier object go on
 * seeing its old values.
 */
package com.mirotro.app_android.bean;

import java.io.Serializable;

/**
 * The signed-in user's profile, held as one shared instance for the life of the process.
 */
public class UserInfoBean implements Serializable {

    /**
     * Starts as null, is filled lazily by getInstance and is replaced by saveUserInfo.
     */
    private static UserInfoBean instance;

    private String userId;
    private String userName;
    private String nickName;
    private String avatar;
    private String mobileNo;
    private int sex;

    /**
     * Synchronized on the class, so two threads calling it together still get the same first
     * instance.
     */
    public static synchronized UserInfoBean getInstance() {
        if (instance == null) {
            instance = new UserInfoBean();
        }
        return instance;
    }

    /** Makes userInfo the shared instance that getInstance returns. */
    public synchronized void saveUserInfo(UserInfoBean userInfo) {
        // Replaces the shared object rather than copying fields into it, so later getInstance
        // calls return userInfo itself.
        instance = userInfo;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}
