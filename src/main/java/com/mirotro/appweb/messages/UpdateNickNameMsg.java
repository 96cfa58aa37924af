/*
 * Request to set a new nickname for a user ID; the constructor stamps the type.
 */
package com.mirotro.appweb.messages;

public class UpdateNickNameMsg extends AcmMsg {
    public String userId;
    public String nickName;  //昵称
    public UpdateNickNameMsg()
    {
        msgType = MsgType.UpdateNickNameMsg;
    }
}
