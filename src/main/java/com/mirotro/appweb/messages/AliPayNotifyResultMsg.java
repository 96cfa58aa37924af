/*
 * Carries a userId and a payInfo string; the constructor sets only msgType.
 */
package com.mirotro.appweb.messages;

public class AliPayNotifyResultMsg extends AcmMsg{
    public String userId;
    public String payInfo;

    public AliPayNotifyResultMsg() {
        msgType = MsgType.AliPayNotifyResultMsg;
    }
}
