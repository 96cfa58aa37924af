/*
 * Request to set a new user name for a user ID; the constructor stamps the type.
 */
package com.mirotro.appweb.messages;

public class UpdateUserNameMsg extends AcmMsg {
    public String userId;
    public String userName;  //用户名
    public UpdateUserNameMsg()
    {
        msgType = MsgType.UpdateUserNameMsg;
    }
}
