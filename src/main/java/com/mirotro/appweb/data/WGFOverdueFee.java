/*
 * Records one overdue fee for a house, with payer and confirmer ids, confirmation and signing
 * flags, payment source and status, amount, period and month range, invoice type, read and coupon
 * flags, and pay order number.
 */
package com.mirotro.appweb.data;

public class WGFOverdueFee {
	public String overdueId;
	public String chargeId;
	public String houseId;
	public String houseName;
	public String houseNo;
	public String payUserId;
	public String confUserId;
	public boolean confirmed;
	public long closeTime;
	public long createTime;
	public int paySource;
	public int payStatus;
	public double amount;
	public String peroidName;
	public int startMonth;
	public int endMonth;
	public int invoiceType;
	public String remark;
	public boolean read;
	public boolean useCoupon;
	public boolean signed;
	public String payOrderNo;
}
