/*
 * Request stamped GetUserMsg, carrying the sender's userId and a second id, getUserId.
 */
package com.mirotro.appweb.messages;

public class GetUserMsg extends AcmMsg {

	public String userId;
	public String getUserId;

	public GetUserMsg() {
		this.msgType = MsgType.GetUserMsg;
	}
}
