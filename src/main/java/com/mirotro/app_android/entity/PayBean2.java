package com.mirotro.app_android.entity;

/**
 * Row of table "PayBean" (gen/PayBeanDao): an unread overdue-fee notice.
 */
public class PayBean2 {
    public Long id;
    public String overdueId;
    public String userId;

    public String getOverdueId() {
        return overdueId;
    }
}
