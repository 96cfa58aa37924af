package com.mirotro.app_android.entity;

/**
 * Row of table "MessageChatBean" (gen/MessageChatBeanDao): one chat message between fUserId and
 * tUserId; type 0/1 picks the left/right row, subType 0/1 text/image.
 */
public class MessageChatBean2 {
    public Long id;
    public String fUserId;
    public String tUserId;
    public String content;
    public String portrait;
    public int subType;
    public int type;
    public long time;
    public boolean read;

    public String getContent() {
        return content;
    }

    public String getPortrait() {
        return portrait;
    }

    public int getSubType() {
        return subType;
    }

    public int getType() {
        return type;
    }

    public long getTime() {
        return time;
    }

    public void setRead(boolean read) {
        this.read = read;
    }
}
