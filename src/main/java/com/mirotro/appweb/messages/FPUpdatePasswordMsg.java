/*
 * Request carrying a mobileNo and a password string; the constructor sets msgType.
 */
package com.mirotro.appweb.messages;

public class FPUpdatePasswordMsg extends AcmMsg {
    public String mobileNo;
    public String password;

    public FPUpdatePasswordMsg() {
        msgType = MsgType.FPUpdatePasswordMsg;
    }
}
