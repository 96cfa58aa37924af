/*
 * Avatar upload request that pairs a user ID with the raw image bytes; the constructor stamps the
 * message type.
 */
package com.mirotro.appweb.messages;

public class UpdateAvatarMsg extends AcmMsg {
    public String userId;           //用户ID
    public byte[] avatar;           //头像数据

    public UpdateAvatarMsg()
    {
        msgType = MsgType.UpdateAvatarMsg;
    }
}
