/*
 * Request naming a userId, an orderId and an int orderType; the constructor sets msgType.
 */
package com.mirotro.appweb.messages;

public class AliPayQueryStatusMsg extends AcmMsg{
    public String userId;
    public String orderId;
    public int orderType;

    public AliPayQueryStatusMsg() {
        msgType = MsgType.AliPayQueryStatusMsg;
    }
}
