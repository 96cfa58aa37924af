package com.mirotro.app_android.entity;

/**
 * Row of table "RepairBean" (gen/RepairBeanDao): an unread repair status notice.
 */
public class RepairBean2 {
    public Long id;
    public String repairId;
    public String userId;

    public String getRepairId() {
        return repairId;
    }
}
