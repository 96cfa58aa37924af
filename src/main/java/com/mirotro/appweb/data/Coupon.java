/*
 * Holds one coupon's name, amount and use type, attained and used flags, and three times; it
 * implements Serializable.
 */
package com.mirotro.appweb.data;

import java.io.Serializable;

public class Coupon implements Serializable{
	public String couponId;
	public String couponName;
	public double amount;
	public boolean used;
	public boolean attained;
	public long couponTime;
	public long useTime;
	public long expireTime;
	public int useType;
}
