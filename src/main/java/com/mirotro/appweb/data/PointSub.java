/*
 * Records points taken from a user in a community, in the same shape as PointAdd.
 */
package com.mirotro.appweb.data;

public class PointSub {
	public String subId;
	public String commId;
	public String userId;
	public long subTime;
	public int subPoints;
	public int subType;
	public String typeName;
}
