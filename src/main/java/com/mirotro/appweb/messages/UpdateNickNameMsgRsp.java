/*
 * Reply to a nickname change, carrying the result status code and its error text.
 */
package com.mirotro.appweb.messages;

public class UpdateNickNameMsgRsp extends AcmMsg {
    //status: 结果状态：1：成功；0：失败
    //status_text：错误描述
    public int status;
    public String statusText;
    public UpdateNickNameMsgRsp()
    {
        msgType = MsgType.UpdateNickNameMsgRsp;
    }
}
