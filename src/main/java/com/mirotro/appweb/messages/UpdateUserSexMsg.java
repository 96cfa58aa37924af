/*
 * Request to set a user's sex as an integer code; the constructor stamps the type.
 */
package com.mirotro.appweb.messages;

public class UpdateUserSexMsg extends AcmMsg {
    public String userId;
    public int sex;  //0: 不知道，1：男，2：女
    public UpdateUserSexMsg()
    {
        msgType = MsgType.UpdateUserSexMsg;
    }
}
