/*
 * Holds one user's delivery address with receiver, mobile number and post code; defaultAddress is
 * a plain flag, and nothing here limits a user to one default.
 */
package com.mirotro.appweb.data;

import java.io.Serializable;

public class DeliveryAddress implements Serializable{
	public String addressId;
	public String userId;
	public String commId;
	public String areaId;
	public String receiver;
	public String mobileNo;
	public String address;
	public String postCode;
	public boolean defaultAddress;
}
