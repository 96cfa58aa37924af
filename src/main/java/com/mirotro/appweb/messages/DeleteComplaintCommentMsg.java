/*
 * Request carrying a userId and a commentId; the constructor sets only msgType.
 */
package com.mirotro.appweb.messages;

public class DeleteComplaintCommentMsg extends AcmMsg{
    public String userId;
    public String commentId;

    public DeleteComplaintCommentMsg() {
        msgType = MsgType.DeleteComplaintCommentMsg;
    }
}
