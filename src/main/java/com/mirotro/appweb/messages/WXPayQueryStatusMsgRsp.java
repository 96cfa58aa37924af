/*
 * Reply to a payment status query, giving an integer status and status text.
 */
package com.mirotro.appweb.messages;

public class WXPayQueryStatusMsgRsp extends AcmMsg {
    public int status;
    public String statusText;
    public WXPayQueryStatusMsgRsp()
    {
        msgType = MsgType.WXPayQueryStatusMsgRsp;
    }
}
