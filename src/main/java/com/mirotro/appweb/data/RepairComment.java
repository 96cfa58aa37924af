/*
 * Holds one comment on a repair, linked by repairId, with its author, text and time.
 */
package com.mirotro.appweb.data;

public class RepairComment {
	public String commentId;
	public String repairId;
	public String userId;
	public String userName;
	public String content;
	public long commentTime;
}
