/*
 * Request carrying a userId and a mobileNo; the constructor sets only msgType.
 */
package com.mirotro.appweb.messages;

public class FPGetUMVerifyCodeMsg extends AcmMsg {
    public String userId;
    public String mobileNo;

    public FPGetUMVerifyCodeMsg() {
        msgType = MsgType.FPGetUMVerifyCodeMsg;
    }
}
