/*
 * Request stamped PointPresentedMsg, giving presentedUserId, receiveMobileNo and an int point
 * count.
 */
package com.mirotro.appweb.messages;

public class PointPresentedMsg extends AcmMsg {
    public String presentedUserId;
    public String receiveMobileNo;
    public int point;
	public PointPresentedMsg() {
		msgType = MsgType.PointPresentedMsg;
	}
}
