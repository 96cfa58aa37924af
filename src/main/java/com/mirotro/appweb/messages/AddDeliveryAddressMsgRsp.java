/*
 * Reply with an int status and statusText; the constructor sets msgType.
 */
package com.mirotro.appweb.messages;

public class AddDeliveryAddressMsgRsp extends AcmMsg{
    public int status;
    public String statusText;

    public AddDeliveryAddressMsgRsp() {
        msgType = MsgType.AddDeliveryAddressMsgRsp;
    }
}
