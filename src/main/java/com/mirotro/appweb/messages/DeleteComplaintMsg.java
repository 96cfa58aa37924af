/*
 * Request carrying a userId and a complaintId; the constructor sets msgType.
 */
package com.mirotro.appweb.messages;

public class DeleteComplaintMsg extends AcmMsg{
    public String userId;
    public String complaintId;

    public DeleteComplaintMsg() {
        msgType = MsgType.DeleteComplaintMsg;
    }
}
