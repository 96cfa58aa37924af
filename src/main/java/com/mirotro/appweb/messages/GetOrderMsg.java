/*
 * Carries userId and orderId in an AcmMsg typed GetOrderMsg at construction.
 */
package com.mirotro.appweb.messages;

public class GetOrderMsg extends AcmMsg
{
	public String userId;	
	public String orderId;	

    public GetOrderMsg()
    {
        msgType = MsgType.GetOrderMsg;
    }
}
