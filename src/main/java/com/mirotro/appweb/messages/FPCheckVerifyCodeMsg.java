/*
 * Like FPCheckUMVerifyCodeMsg but without userId, carrying only mobileNo and checkCode.
 */
package com.mirotro.appweb.messages;

public class FPCheckVerifyCodeMsg extends AcmMsg {
    public String mobileNo;
    public String checkCode;

    public FPCheckVerifyCodeMsg() {
        msgType = MsgType.FPCheckVerifyCodeMsg;
    }
}
