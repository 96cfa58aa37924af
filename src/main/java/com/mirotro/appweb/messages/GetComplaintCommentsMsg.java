/*
 * Carries userId, complaintId and a long commentTime in an AcmMsg typed GetComplaintCommentsMsg at
 * construction.
 */
package com.mirotro.appweb.messages;

public class GetComplaintCommentsMsg extends AcmMsg
{
	public String userId;
	public String complaintId;
	public long commentTime;	
	
    public GetComplaintCommentsMsg()
    {
        msgType = MsgType.GetComplaintCommentsMsg;
    }
}
