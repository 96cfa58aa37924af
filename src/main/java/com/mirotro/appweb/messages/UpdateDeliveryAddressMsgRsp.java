/*
 * Reply to a delivery address update, with an integer status and descriptive text.
 */
package com.mirotro.appweb.messages;

public class UpdateDeliveryAddressMsgRsp extends AcmMsg {
    public int status;
    public String statusText;
    public UpdateDeliveryAddressMsgRsp()
    {
        msgType = MsgType.UpdateDeliveryAddressMsgRsp;
    }
}
