/*
 * Request for the detail of one overdue fee, identified by user ID and overdue ID.
 */
package com.mirotro.appweb.messages;

public class WGFGetOverdueFeeDetailMsg extends AcmMsg {
    public String userId;
    public String overdueId;

    public WGFGetOverdueFeeDetailMsg()
    {
        msgType = MsgType.WGFGetOverdueFeeDetailMsg;
    }
}
