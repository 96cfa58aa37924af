/*
 * Carries one Order object in an AcmMsg typed GetOrderMsgRsp at construction.
 */
package com.mirotro.appweb.messages;

import com.mirotro.appweb.data.Order;

public class GetOrderMsgRsp extends AcmMsg
{
	public Order order;
	
    public GetOrderMsgRsp()
    {
        msgType = MsgType.GetOrderMsgRsp;
    }
}
