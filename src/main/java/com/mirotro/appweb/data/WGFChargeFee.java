/*
 * Records one charge against a house: payer, amount, time, period name and month range, invoice
 * and process types, remark and a coupon flag.
 */
package com.mirotro.appweb.data;

public class WGFChargeFee {
	public String chargeId;
	public String houseId;
	public String houseName;
	public String houseNo;
	public String userId;
	public String userName;
	public double amount;
	public long chargeTime;
	public String peroidName;
	public int startMonth;
	public int endMonth;
	public int invoiceType;
	public int processType;
	public String remark;
	public boolean useCoupon;
}
