/*
 * Carries an orderList of Order entries in an AcmMsg whose constructor sets msgType to
 * GetOrdersMsgRsp.
 */
package com.mirotro.appweb.messages;

import com.mirotro.appweb.data.Order;

import java.util.ArrayList;

public class GetOrdersMsgRsp extends AcmMsg
{
	public ArrayList<Order> orderList;

    public GetOrdersMsgRsp()
    {
        msgType = MsgType.GetOrdersMsgRsp;
    }
}
