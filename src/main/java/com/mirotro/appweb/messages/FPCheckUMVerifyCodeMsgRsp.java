/*
 * Reply with status and statusText; the constructor sets only msgType.
 */
package com.mirotro.appweb.messages;

public class FPCheckUMVerifyCodeMsgRsp  extends AcmMsg {
    public int status;
    public String statusText;

    public FPCheckUMVerifyCodeMsgRsp() {
        msgType = MsgType.FPCheckUMVerifyCodeMsgRsp;
    }
}
