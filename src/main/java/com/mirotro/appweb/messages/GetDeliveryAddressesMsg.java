/*
 * Carries a single userId in an AcmMsg typed GetDeliveryAddressesMsg at construction.
 */
package com.mirotro.appweb.messages;

public class GetDeliveryAddressesMsg extends AcmMsg
{
	public String userId;	
	
    public GetDeliveryAddressesMsg()
    {
        msgType = MsgType.GetDeliveryAddressesMsg;
    }
}
