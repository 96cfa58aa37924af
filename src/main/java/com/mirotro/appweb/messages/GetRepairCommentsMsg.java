/*
 * Carries userId, repairId and a long commentTime in an AcmMsg typed GetRepairCommentsMsg at
 * construction.
 */
package com.mirotro.appweb.messages;

public class GetRepairCommentsMsg extends AcmMsg
{
	public String userId;	
	public String repairId;
	public long commentTime;
	
    public GetRepairCommentsMsg()
    {
        msgType = MsgType.GetRepairCommentsMsg;
    }
}
