/*
 * Request stamped OfflinePayMsg, naming the user id and the order id.
 */
package com.mirotro.appweb.messages;

public class OfflinePayMsg extends AcmMsg {
    public String userId;
    public String orderId;
    
	public OfflinePayMsg() {
		msgType = MsgType.OfflinePayMsg;
	}
}
