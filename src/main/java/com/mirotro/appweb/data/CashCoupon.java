/*
 * Records a coupon amount against a user and a charge, with use flag, times and overdueId.
 */
package com.mirotro.appweb.data;

public class CashCoupon {
	public String chargeId;
	public String couponId;
	public long couponTime;
	public double amount;
	public String userId;
	public boolean used;
	public long useTime;
	public String overdueId;
}
