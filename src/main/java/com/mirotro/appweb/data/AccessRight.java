/*
 * Describes one access right, linking community, unit and gate ids, codes and names to a right
 * type, a sort order and its devices.
 */
package com.mirotro.appweb.data;

import java.util.List;

public class AccessRight {
	public String rightName;
	public String commId;
	public String commCode;
	public String commName;
	public String unitId;
	public String unitCode;
	public String unitName;
	public String gateId;
	public String gateCode;
	public String gateName;
	/**
	 * deviceIds and deviceList are set separately, and nothing here keeps the two in step.
	 */
	public String deviceIds;
	public int rightType;
	public int sortNum;
	public List<AccessDevice> deviceList;
}
