/*
 * Request carrying userId, mobileNo and checkCode; the constructor sets only msgType.
 */
package com.mirotro.appweb.messages;

public class FPCheckUMVerifyCodeMsg extends AcmMsg {
    public String userId;
    public String mobileNo;
    public String checkCode;

    public FPCheckUMVerifyCodeMsg() {
        msgType = MsgType.FPCheckUMVerifyCodeMsg;
    }
}
