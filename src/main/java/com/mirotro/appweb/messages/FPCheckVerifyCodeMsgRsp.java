/*
 * Reply with status and statusText; the constructor sets only msgType.
 */
package com.mirotro.appweb.messages;

public class FPCheckVerifyCodeMsgRsp extends AcmMsg {
    public int status;
    public String statusText;

    public FPCheckVerifyCodeMsgRsp() {
        msgType = MsgType.FPCheckVerifyCodeMsgRsp;
    }
}
