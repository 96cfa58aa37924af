/*
 * Carries a single userId in an AcmMsg typed GetPasswordAndMobileNoMsg at construction.
 */
package com.mirotro.appweb.messages;

public class GetPasswordAndMobileNoMsg extends AcmMsg
{
	public String userId;		

    public GetPasswordAndMobileNoMsg()
    {
        msgType = MsgType.GetPasswordAndMobileNoMsg;
    }
}
