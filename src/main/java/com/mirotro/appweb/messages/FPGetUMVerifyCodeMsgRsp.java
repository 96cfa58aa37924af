/*
 * Reply with status and statusText; the constructor sets only msgType.
 */
package com.mirotro.appweb.messages;

public class FPGetUMVerifyCodeMsgRsp extends AcmMsg {
    public int status;
    public String statusText;

    public FPGetUMVerifyCodeMsgRsp() {
        msgType = MsgType.FPGetUMVerifyCodeMsgRsp;
    }
}
