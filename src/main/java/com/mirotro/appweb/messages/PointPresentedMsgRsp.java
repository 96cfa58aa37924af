/*
 * Reply stamped PointPresentedMsgRsp, carrying an integer status and its text.
 */
package com.mirotro.appweb.messages;

public class PointPresentedMsgRsp extends AcmMsg {
	public int status;
	public String statusText;
	public PointPresentedMsgRsp() {
		msgType = MsgType.PointPresentedMsgRsp;
	}
	
}
