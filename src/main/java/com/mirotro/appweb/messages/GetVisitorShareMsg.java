/*
 * Request stamped GetVisitorShareMsg, carrying nothing but the user id.
 */
package com.mirotro.appweb.messages;

public class GetVisitorShareMsg extends AcmMsg {
	public String userId;
	
	public GetVisitorShareMsg() {
		msgType = MsgType.GetVisitorShareMsg;
	}
}
