/*
 * Records one amount taken from a house, with a name, time, type and remark.
 */
package com.mirotro.appweb.data;

public class YJFSub {
	public String subId;
	public String subName;
	public String houseId;
	public String houseNo;
	public String houseName;
	public long subTime;
	public int subType;
	public double amount;
	public String remark;
}
