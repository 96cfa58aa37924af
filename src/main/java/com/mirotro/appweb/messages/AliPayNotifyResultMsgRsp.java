/*
 * Reply with no fields of its own; only its msgType tells it apart from a bare AcmMsg.
 */
package com.mirotro.appweb.messages;

public class AliPayNotifyResultMsgRsp extends AcmMsg{
    public AliPayNotifyResultMsgRsp() {
        msgType = MsgType.AliPayNotifyResultMsgRsp;
    }
}
