/*
 * Request carrying a publicKey string and a deviceId; the constructor sets msgType.
 */
package com.mirotro.appweb.messages;

public class ExchangeMsg extends AcmMsg {
    public String publicKey;
    public String deviceId;

    public ExchangeMsg() {
        msgType = MsgType.ExchangeMsg;
    }
}
