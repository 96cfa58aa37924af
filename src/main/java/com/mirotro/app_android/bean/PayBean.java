/*
 * Holds one prepayment row for display. Only houseName, addTime and amount can be read back
 * through getters; addId, houseId, houseNo and remark have setters only, so code in this document
 * stores them but never reads them.
 */
package com.mirotro.app_android.bean;

/**
 * One prepayment record row, built from a top-up (YJFAdd) or a deduction (YJFSub).
 */
public class PayBean {
    private String addId;
    private String houseId;
    private String houseNo;
    private String houseName;
    private long addTime;
    /**
     * A double, so sums of amounts can pick up binary rounding, for example 0.1 + 0.2 gives
     * 0.30000000000000004.
     */
    private double amount;
    private String remark;

    public void setAddId(String addId) {
        this.addId = addId;
    }

    public void setHouseId(String houseId) {
        this.houseId = houseId;
    }

    public void setHouseNo(String houseNo) {
        this.houseNo = houseNo;
    }

    public String getHouseName() {
        return houseName;
    }

    public void setHouseName(String houseName) {
        this.houseName = houseName;
    }

    public long getAddTime() {
        return addTime;
    }

    public void setAddTime(long addTime) {
        this.addTime = addTime;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
