/*
 * Links a user to a house, with copies of the house, community and unit names, audit state and
 * times, role type and flags. It implements Serializable.
 */
package com.mirotro.appweb.data;

import java.io.Serializable;

public class HouseUser implements Serializable{
	public String itemId;
	public String userId;
	public String name;
	public String mobileNo;
	public String houseId;
	public String houseName;
	public String houseNo;
	public String commId;
	public String commCode;
	public String commName;
	public String unitId;
	public String unitCode;
	public String unitName;
	/**
	 * audited and pAudited are separate flags, each with its own time field.
	 */
	public boolean audited;
	public boolean houseCallee;
	public long addTime;
	public long auditTime;
	public boolean wGFNotify;
	public boolean pAudited;
	public long pAuditTime;
	public int roleType;
	public double returnBasis;
}
