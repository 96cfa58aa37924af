/*
 * Holds only public fields. The constructor tags each instance with
 * MsgType.WXPayRequestOrderMsgRsp through the msgType field inherited from AcmMsg.
 */
package com.mirotro.appweb.messages;

/**
 * Reply to WXPayRequestOrderMsg (2408), carrying status, statusText and the payment fields.
 */
public class WXPayRequestOrderMsgRsp extends AcmMsg {
    public int status;
    public String statusText;
    public String orderId;
    public String appId;
    public String partnerId;
    public String prepayId;
    public String packageValue;
    public String nonceStr;
    public String timeStamp;
    public String sign;

    public WXPayRequestOrderMsgRsp()
    {
        msgType = MsgType.WXPayRequestOrderMsgRsp;
    }
}
