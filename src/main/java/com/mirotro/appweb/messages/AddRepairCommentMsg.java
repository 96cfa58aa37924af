/*
 * Pairs a userId with one RepairComment; the constructor sets only msgType.
 */
package com.mirotro.appweb.messages;

import com.mirotro.appweb.data.RepairComment;

public class AddRepairCommentMsg extends AcmMsg{
    public String userId;
    public RepairComment comment;

    public AddRepairCommentMsg() {
        msgType = MsgType.AddRepairCommentMsg;
    }
}
