/*
 * Pairs a userId with one Complaint; the constructor sets only msgType.
 */
package com.mirotro.appweb.messages;

import com.mirotro.appweb.data.Complaint;

public class AddComplaintMsg extends AcmMsg{
    public String userId;
    public Complaint complaint;

    public AddComplaintMsg() {
        msgType = MsgType.AddComplaintMsg;
    }
}
