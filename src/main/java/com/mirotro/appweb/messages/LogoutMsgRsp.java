/*
 * Logout reply stamped LogoutMsgRsp, holding only an integer status.
 */
package com.mirotro.appweb.messages;

public class LogoutMsgRsp extends AcmMsg {
	public int status;
	
	public LogoutMsgRsp() {
		msgType = MsgType.LogoutMsgRsp;
	}
}
