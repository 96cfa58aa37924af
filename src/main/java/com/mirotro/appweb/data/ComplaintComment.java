/*
 * Holds one comment on a complaint, linked by complaintId, with its author, text and time.
 */
package com.mirotro.appweb.data;

public class ComplaintComment {
	public String commentId;
	public String complaintId;
	public String userId;
	public String userName;
	public String content;
	public long commentTime;
}
