/*
 * Carries a single userId in an AcmMsg typed GetCurrentPointMsg at construction.
 */
package com.mirotro.appweb.messages;

public class GetCurrentPointMsg extends AcmMsg
{
	public String userId;	

    public GetCurrentPointMsg()
    {
        msgType = MsgType.GetCurrentPointMsg;
    }
}
