/*
 * Reply to a sex update, carrying the result status code and its error text.
 */
package com.mirotro.appweb.messages;

public class UpdateUserSexMsgRsp extends AcmMsg {
    //status: 结果状态：1：成功；0：失败
    //status_text：错误描述
    public int status;
    public String statusText;
    public UpdateUserSexMsgRsp()
    {
        msgType = MsgType.UpdateUserSexMsgRsp;
    }
}
