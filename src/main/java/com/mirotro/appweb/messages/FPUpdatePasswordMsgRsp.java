/*
 * Reply with status and statusText; the constructor sets only msgType.
 */
package com.mirotro.appweb.messages;

public class FPUpdatePasswordMsgRsp extends AcmMsg {
    public int status;
    public String statusText;

    public FPUpdatePasswordMsgRsp() {
        msgType = MsgType.FPUpdatePasswordMsgRsp;
    }
}
