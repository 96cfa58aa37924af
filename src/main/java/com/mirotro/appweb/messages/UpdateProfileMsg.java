/*
 * Profile update request that combines user name, nickname and avatar bytes for one user ID.
 */
package com.mirotro.appweb.messages;

public class UpdateProfileMsg extends AcmMsg {
    public String userId;
    public String userName;
    public String nickName;
    public byte[] avatar;

    public UpdateProfileMsg()
    {
        msgType = MsgType.UpdateProfileMsg;
    }
}
