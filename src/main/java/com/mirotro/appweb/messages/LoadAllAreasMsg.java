/*
 * Request stamped LoadAllAreasMsg, carrying nothing but the user id.
 */
package com.mirotro.appweb.messages;

public class LoadAllAreasMsg extends AcmMsg {
	
	public String userId;
	
	public LoadAllAreasMsg() {
		msgType = MsgType.LoadAllAreasMsg;
	}
	
}
