/*
 * Login reply that returns status with text, user and session IDs, a server address, a public key
 * and an open ID.
 */
package com.mirotro.appweb.messages;

public class WeChatLoginMsgRsp extends AcmMsg {
    public int status;  //结果状态：1：成功；0：失败
    public String statusText; //描述
    public String userId;  //用户ID
    public String httpAddress; //http服务器地址
    public String sessionId; //会话ID
    public String publicKey; //公钥
    public String openId;   //微信应用唯一标识

    public WeChatLoginMsgRsp()
    {
        msgType = MsgType.WeChatLoginMsgRsp;
    }
}
