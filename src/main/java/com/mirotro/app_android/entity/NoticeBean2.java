package com.mirotro.app_android.entity;

/**
 * Row of table "NoticeBean" (gen/NoticeBeanDao): an unread announcement.
 */
public class NoticeBean2 {
    public Long id;
    public String announceId;
    public String userId;

    public String getAnnounceId() {
        return announceId;
    }
}
