/*
 * Holds a balance for one house, along with that house's name and number.
 */
package com.mirotro.appweb.data;

public class YJFBalance {
	public String houseId;
	public String houseName;
	public String houseNo;
	public double balance;
}
