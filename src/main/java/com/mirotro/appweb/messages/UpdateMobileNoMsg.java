/*
 * Request to change the mobile number bound to a user ID; the constructor stamps the type.
 */
package com.mirotro.appweb.messages;

public class UpdateMobileNoMsg extends AcmMsg {
    public String userId;
    public String mobileNo;   //手机号码
    public UpdateMobileNoMsg()
    {
        msgType = MsgType.UpdateMobileNoMsg;
    }
}
