/*
 * Holds one visitor share: owner, community, target entity, device ids, password, maximum and
 * current use counts, creation details, and a start and end time window.
 */
package com.mirotro.appweb.data;

public class VisitorShare {

	public String shareId;
	public String shareName;
	public String userId;
	public String commId;
	public String commName;
	public String deviceIds;
	public String entityCode;
	public String entityName;
	public String entityId;
	public int refType;
	public String password;
	public int maxCount;
	public int useCount;
	public long createTime;
	public int createType;
	public long startTime;
	public long endTime;
	
}
