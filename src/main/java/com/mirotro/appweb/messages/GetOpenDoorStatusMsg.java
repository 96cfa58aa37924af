/*
 * Carries userId and an identifier string in an AcmMsg typed GetOpenDoorStatusMsg at construction.
 */
package com.mirotro.appweb.messages;

public class GetOpenDoorStatusMsg extends AcmMsg
{
	public String userId;	
	public String identifier;

    public GetOpenDoorStatusMsg()
    {
        msgType = MsgType.GetOpenDoorStatusMsg;
    }
}
