/*
 * Reply with an int status and statusText; the constructor sets only msgType.
 */
package com.mirotro.appweb.messages;

public class DeleteDeliveryAddressMsgRsp extends AcmMsg {
    public int status;
    public String statusText;

    public DeleteDeliveryAddressMsgRsp() {
        msgType = MsgType.DeleteDeliveryAddressMsgRsp;
    }

}
