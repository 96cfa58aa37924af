/*
 * Holds one house with its name, number and codes, owner contact details, unit and a returnBasis
 * amount.
 */
package com.mirotro.appweb.data;

public class House {

	public String houseId;
	public String houseName;
	public String houseNo;
	public String fCarCode;
	public String callCode;
	public String unitId;
	public String ownerName;
	public String mobileNo;
	public String IDCardNo;
	public double returnBasis;
}
