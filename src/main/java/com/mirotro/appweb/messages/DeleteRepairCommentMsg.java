/*
 * Request carrying a userId and a commentId; the constructor sets only msgType.
 */
package com.mirotro.appweb.messages;

public class DeleteRepairCommentMsg extends AcmMsg{
    public String userId;
    public String commentId;

    public DeleteRepairCommentMsg() {
        msgType = MsgType.DeleteRepairCommentMsg;
    }
}
