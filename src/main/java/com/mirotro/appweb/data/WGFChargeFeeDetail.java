/*
 * Holds one item of a charge, linked by chargeId and ordered by orderNum, with a return flag.
 */
package com.mirotro.appweb.data;

public class WGFChargeFeeDetail {
	public String itemId;
	public String chargeId;
	public String itemName;
	public double amount;
	public boolean isReturn;
	public String period;
	public int orderNum;
	public String remark;
}
