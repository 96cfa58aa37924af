package com.mirotro.app_android.entity;

/**
 * Row of table "MsgBean" (gen/MsgBeanDao): a house-audit message (type 0) with its read flag.
 */
public class MessageBean2 {
    public Long id;
    public String userId;
    public String houseId;
    public String message;
    public long msgTime;
    public int roleType;
    public int type;
    public boolean read;

    public boolean isRead() {
        return read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }
}
