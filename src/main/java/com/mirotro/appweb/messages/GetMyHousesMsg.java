/*
 * Carries a single userId in an AcmMsg typed GetMyHousesMsg at construction.
 */
package com.mirotro.appweb.messages;

public class GetMyHousesMsg extends AcmMsg
{
	public String userId;

    public GetMyHousesMsg()
    {
        msgType = MsgType.GetMyHousesMsg;
    }
}
