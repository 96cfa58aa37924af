/*
 * Reply with status and statusText; the constructor sets only msgType.
 */
package com.mirotro.appweb.messages;

public class DeleteRepairCommentMsgRsp extends AcmMsg{
    public int status;
    public String statusText;

    public DeleteRepairCommentMsgRsp() {
        msgType = MsgType.DeleteRepairCommentMsgRsp;
    }
}
