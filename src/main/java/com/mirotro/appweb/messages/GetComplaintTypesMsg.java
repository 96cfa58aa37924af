/*
 * Carries a single userId in an AcmMsg typed GetComplaintTypesMsg at construction.
 */
package com.mirotro.appweb.messages;

public class GetComplaintTypesMsg extends AcmMsg
{
	public String userId;	
	
    public GetComplaintTypesMsg()
    {
        msgType = MsgType.GetComplaintTypesMsg;
    }
}
