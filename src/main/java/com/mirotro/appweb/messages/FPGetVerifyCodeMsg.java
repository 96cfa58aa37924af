/*
 * Request carrying only a mobileNo; the constructor sets its msgType.
 */
package com.mirotro.appweb.messages;

public class FPGetVerifyCodeMsg extends AcmMsg {
    public String mobileNo;

    public FPGetVerifyCodeMsg() {
        msgType = MsgType.FPGetVerifyCodeMsg;
    }
}
