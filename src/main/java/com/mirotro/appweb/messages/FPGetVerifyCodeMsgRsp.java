/*
 * Reply with status and statusText; the constructor sets only msgType.
 */
package com.mirotro.appweb.messages;

public class FPGetVerifyCodeMsgRsp extends AcmMsg{
    public int status;
    public String statusText;

    public FPGetVerifyCodeMsgRsp() {
        msgType = MsgType.FPGetVerifyCodeMsgRsp;
    }
}
