/*
 * Carries a deliveryAddressesList of DeliveryAddress entries in an AcmMsg whose constructor sets
 * msgType to GetDeliveryAddressesMsgRsp.
 */
package com.mirotro.appweb.messages;

import com.mirotro.appweb.data.DeliveryAddress;

import java.util.ArrayList;

public class GetDeliveryAddressesMsgRsp extends AcmMsg
{
	public ArrayList<DeliveryAddress> deliveryAddressesList;

    public GetDeliveryAddressesMsgRsp()
    {
        msgType = MsgType.GetDeliveryAddressesMsgRsp;
    }
}
