/*
 * Stores one user's unread counts for each kind of message, plus a total, for greenDAO
 * persistence. Every field has a setter and none has a getter, so readers use the public fields.
 */
package com.mirotro.app_android.entity;

/**
 * Row of table "MsgNumberBean" (gen/MsgNumberBeanDao): one user's unread counters per kind and
 * their total sum.
 */
public class SummaryBean {
    public Long id;
    public String userId;
    /**
     * Stored exactly as given to setSum; nothing here adds the per-kind counts together, so the
     * caller keeps it in step with them.
     */
    public int sum;
    public int houseNum;
    public int complaintNum;
    public int noticeNum;
    public int payNum;
    public int repairNum;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setSum(int sum) {
        this.sum = sum;
    }

    public void setHouseNum(int houseNum) {
        this.houseNum = houseNum;
    }

    public void setComplaintNum(int complaintNum) {
        this.complaintNum = complaintNum;
    }

    public void setNoticeNum(int noticeNum) {
        this.noticeNum = noticeNum;
    }

    public void setPayNum(int payNum) {
        this.payNum = payNum;
    }

    public void setRepairNum(int repairNum) {
        this.repairNum = repairNum;
    }
}
