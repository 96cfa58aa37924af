/*
 * Reply stamped OfflinePayMsgRsp, with an integer status and status text.
 */
package com.mirotro.appweb.messages;

public class OfflinePayMsgRsp extends AcmMsg {
	public int status;
	public String statusText;
	public OfflinePayMsgRsp() {
		msgType = MsgType.OfflinePayMsgRsp;
	}

}
