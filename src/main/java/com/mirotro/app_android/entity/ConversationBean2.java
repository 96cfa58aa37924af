package com.mirotro.app_android.entity;

/**
 * Row of table "ConversationBean" (gen/ConversationBeanDao): one chat partner of the user, with
 * the last text (context), its time and the unread count.
 */
public class ConversationBean2 {
    public Long id;
    public String fromUserId;
    public String toUserId;
    public String nickName;
    public String portrait;
    public String context;
    public long time;
    public int unreadNum;

    public void setFromUserId(String fromUserId) {
        this.fromUserId = fromUserId;
    }

    public String getToUserId() {
        return toUserId;
    }

    public void setToUserId(String toUserId) {
        this.toUserId = toUserId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getPortrait() {
        return portrait;
    }

    public String getContext() {
        return context;
    }

    public long getTime() {
        return time;
    }

    public int getUnreadNum() {
        return unreadNum;
    }

    public void setUnreadNum(int unreadNum) {
        this.unreadNum = unreadNum;
    }
}
