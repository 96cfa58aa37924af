/*
 * Carries userId, an int status and a long orderTime in an AcmMsg typed GetOrdersMsg.
 */
package com.mirotro.appweb.messages;

public class GetOrdersMsg extends AcmMsg
{
	public String userId;	
	public int status;
	public long orderTime;

    public GetOrdersMsg()
    {
        msgType = MsgType.GetOrdersMsg;
    }
}
