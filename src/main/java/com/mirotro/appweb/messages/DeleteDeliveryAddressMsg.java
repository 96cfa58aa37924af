/*
 * Request carrying a userId and an addressId; the constructor sets msgType.
 */
package com.mirotro.appweb.messages;

public class DeleteDeliveryAddressMsg extends AcmMsg{
    public String userId;
    public String addressId;
    public DeleteDeliveryAddressMsg() {
        msgType = MsgType.DeleteDeliveryAddressMsg;
    }
}
