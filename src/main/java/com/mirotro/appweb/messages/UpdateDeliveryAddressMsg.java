/*
 * Request to change a user's delivery address; it carries a DeliveryAddress object alongside the
 * user ID and stamps its type.
 */
package com.mirotro.appweb.messages;

import com.mirotro.appweb.data.DeliveryAddress;

public class UpdateDeliveryAddressMsg extends AcmMsg {
    public String userId;
    public DeliveryAddress deliveryAddress;
    public UpdateDeliveryAddressMsg()
    {
        msgType = MsgType.UpdateDeliveryAddressMsg;
    }
}
