/*
 * Holds one item of an overdue fee, linked by overdueId and ordered by orderNum, with a return
 * flag.
 */
package com.mirotro.appweb.data;

public class WGFOverdueFeeDetail {
	public String itemId;
	public String overdueId;
	public String itemName;
	public double amount;
	public boolean isReturn;
	public String period;
	public int orderNum;
	public String remark;
}
