/*
 * Reply to a registration request, giving the new user ID, an integer status and status text.
 */
package com.mirotro.appweb.messages;

public class RegisterMsgRsp extends AcmMsg {
    //userId:用户ID
    //status：状态，1：成功，2：失败
    //status_text：成功时：默认昵称，失败时：失败描述
    public String userId;
    public int status;
    public String statusText;
    public RegisterMsgRsp()
    {
        msgType = MsgType.RegisterMsgRsp;
    }
}
