package com.mirotro.app_android.entity;

/**
 * Row of table "ComplaintBean" (gen/ComplaintBeanDao): an unread complaint status notice.
 */
public class ComplaintBean2 {
    public Long id;
    public String complaintId;
    public String userId;

    public String getComplaintId() {
        return complaintId;
    }
}
