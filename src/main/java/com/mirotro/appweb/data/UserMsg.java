/*
 * Holds one message between two users, with byte and short type codes, content and time.
 */
package com.mirotro.appweb.data;

public class UserMsg {
	public String msgId;
	public byte subType;
	public short msgType;
	public String fUserId;
	public String tUserId;
	public String content;
	public long msgTime;
}
