/*
 * Carries a single userId in an AcmMsg typed GetRepairTypesMsg at construction.
 */
package com.mirotro.appweb.messages;

public class GetRepairTypesMsg  extends AcmMsg
{
	public String userId;	

    public GetRepairTypesMsg()
    {
        msgType = MsgType.GetRepairTypesMsg;
    }
}
