/*
 * Reply holding status, statusText and a commentId; the constructor sets only msgType.
 */
package com.mirotro.appweb.messages;

public class AddComplaintCommentMsgRsp extends AcmMsg{
    public int status;
    public String statusText;
    public String commentId;

    public AddComplaintCommentMsgRsp() {
        msgType = MsgType.AddComplaintCommentMsgRsp;
    }
}
