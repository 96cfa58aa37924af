/*
 * Records one amount added for a house, with payer, time, yJFPattern code, pay source, return
 * rate, status, pay order number and remark.
 */
package com.mirotro.appweb.data;

public class YJFAdd {
	public String addId;
	public String userId;
	public String userName;
	public String houseId;
	public String houseName;
	public String houseNo;
	public double amount;
	public long addTime;
	public int yJFPattern;
	public int paySource;
	public double returnRate;
	public int status;
	public String payOrderNo;
	public String remark;
	
}
