/*
 * Reply with status, statusText and a commentId; the constructor sets only msgType.
 */
package com.mirotro.appweb.messages;

public class AddRepairCommentMsgRsp extends AcmMsg{
    public int status;
    public String statusText;
    public String commentId;

    public AddRepairCommentMsgRsp() {
        msgType = MsgType.AddRepairCommentMsgRsp;
    }
}
