/*
 * Reply with status and statusText; the constructor sets only msgType.
 */
package com.mirotro.appweb.messages;

public class AliPayQueryStatusMsgRsp extends AcmMsg{
    public int status;
    public String statusText;

    public AliPayQueryStatusMsgRsp() {
        msgType = MsgType.AliPayQueryStatusMsgRsp;
    }
}
