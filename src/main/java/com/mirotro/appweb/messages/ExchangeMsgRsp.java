/*
 * Reply with the same publicKey and deviceId fields, under its own msgType.
 */
package com.mirotro.appweb.messages;

public class ExchangeMsgRsp  extends AcmMsg {
    public String publicKey;
    public String deviceId;

    public ExchangeMsgRsp() {
        msgType = MsgType.ExchangeMsgRsp;
    }
}
