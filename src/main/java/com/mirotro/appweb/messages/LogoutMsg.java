/*
 * Logout request stamped LogoutMsg, carrying just the user id.
 */
package com.mirotro.appweb.messages;

public class LogoutMsg extends AcmMsg {
	
	public String userId;
	
	public LogoutMsg() {
		msgType = MsgType.LogoutMsg;
	}

}
