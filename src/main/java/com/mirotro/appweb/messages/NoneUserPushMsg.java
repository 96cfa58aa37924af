/*
 * Message with no fields, which only stamps its type as NoneUserPushMsg.
 */
package com.mirotro.appweb.messages;

public class NoneUserPushMsg extends AcmMsg {
	
	
	public NoneUserPushMsg() {
		msgType = MsgType.NoneUserPushMsg;
	}

}
