/*
 * Message stamped GetUserPushMsg, carrying a user id and a session id.
 */
package com.mirotro.appweb.messages;

public class GetUserPushMsg extends AcmMsg {

	public String userId;
	public String sessionId;
	
	public GetUserPushMsg() {
		msgType = MsgType.GetUserPushMsg;
	}

}
