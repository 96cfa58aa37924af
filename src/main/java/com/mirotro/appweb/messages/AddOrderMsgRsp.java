/*
 * Reply with status, statusText and an orderId; the constructor sets msgType.
 */
package com.mirotro.appweb.messages;

public class AddOrderMsgRsp extends AcmMsg{
    public int status;
    public String statusText;
    public String orderId;

    public AddOrderMsgRsp() {
        msgType = MsgType.AddOrderMsgRsp;
    }
}
