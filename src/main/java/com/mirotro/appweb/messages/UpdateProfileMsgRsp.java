/*
 * Reply to a profile update, giving an integer status and an error description.
 */
package com.mirotro.appweb.messages;

public class UpdateProfileMsgRsp extends AcmMsg {
    public int status;
    public String statusText;  //错误描述

    public UpdateProfileMsgRsp()
    {
        msgType = MsgType.UpdateProfileMsgRsp;
    }
}
