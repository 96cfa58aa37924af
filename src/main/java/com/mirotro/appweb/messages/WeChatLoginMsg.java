/*
 * Login request that carries a single authorization code string; the constructor stamps the type.
 */
package com.mirotro.appweb.messages;

public class WeChatLoginMsg extends AcmMsg {
    public String code;  //微信授权编码
    public WeChatLoginMsg()
    {
        msgType = MsgType.WeChatLoginMsg;
    }

}
