/*
 * Registration request from a client; the constructor stamps the message type, and the caller
 * fills the four public string fields.
 */
package com.mirotro.appweb.messages;

public class RegisterMsg extends AcmMsg {
    public String mobileNo;   //手机号码（帐号）
    public String password;   //密码
    public String checkCode;  //短信校验码
    public String inviterId;  //邀请人ID：注册人的邀请人的用户ID号
    public RegisterMsg()
    {
        msgType = MsgType.RegisterMsg;
    }
}
