/*
 * Reply to a user status update, with an integer status and status text.
 */
package com.mirotro.appweb.messages;

public class UpdateUserStatusMsgRsp extends AcmMsg {
    public int status;
    public String statusText;
    public UpdateUserStatusMsgRsp()
    {
        msgType = MsgType.UpdateUserStatusMsgRsp;
    }
}
