/*
 * Reply with status, statusText, an orderInfo string and an orderId; the constructor sets only
 * msgType.
 */
package com.mirotro.appweb.messages;

public class AliPayRequestOrderMsgRsp extends AcmMsg{
    public int status;
    public String statusText;
    public String orderInfo;
    public String orderId;

    public AliPayRequestOrderMsgRsp() {
        msgType = MsgType.AliPayRequestOrderMsgRsp;
    }
}
