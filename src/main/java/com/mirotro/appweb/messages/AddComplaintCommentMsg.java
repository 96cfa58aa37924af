/*
 * Pairs a userId with one ComplaintComment; the constructor sets only msgType, so the other fields
 * start null.
 */
package com.mirotro.appweb.messages;

import com.mirotro.appweb.data.ComplaintComment;

public class AddComplaintCommentMsg extends AcmMsg{
    public String userId;
    public ComplaintComment comment;

    public AddComplaintCommentMsg() {
        msgType = MsgType.AddComplaintCommentMsg;
    }
}
