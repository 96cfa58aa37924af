/*
 * Reply to a login password change, giving an integer status and a descriptive text field.
 */
package com.mirotro.appweb.messages;

public class UpdateLoginPasswordMsgRsp extends AcmMsg {
    public int status;
    public String statusText;  //错误描述

    public UpdateLoginPasswordMsgRsp()
    {
        msgType = MsgType.UpdateLoginPasswordMsgRsp;
    }
}
