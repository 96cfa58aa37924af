/*
 * Reply to an avatar upload, returning the avatar location as a single string.
 */
package com.mirotro.appweb.messages;

public class UpdateAvatarMsgRsp extends AcmMsg {
    public String avatar;  //http地址

    public UpdateAvatarMsgRsp()
    {
        msgType = MsgType.UpdateAvatarMsgRsp;
    }
}
