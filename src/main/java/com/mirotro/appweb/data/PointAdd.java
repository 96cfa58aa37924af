/*
 * Records points added for a user in a community, with time, amount, type and type name.
 */
package com.mirotro.appweb.data;

public class PointAdd {
	public String addId;
	public String commId;
	public String userId;
	public long addTime;
	public int addPoints;
	public int addType;
	public String typeName;
}
