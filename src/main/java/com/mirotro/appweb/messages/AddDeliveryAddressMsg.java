/*
 * Pairs a userId with one DeliveryAddress; the constructor sets only msgType.
 */
package com.mirotro.appweb.messages;

import com.mirotro.appweb.data.DeliveryAddress;

public class AddDeliveryAddressMsg extends AcmMsg{
    public String userId;
    public DeliveryAddress deliveryAddress;

    public AddDeliveryAddressMsg() {
        msgType = MsgType.AddDeliveryAddressMsg;
    }
}
