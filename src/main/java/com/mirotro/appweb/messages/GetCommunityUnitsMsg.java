/*
 * Carries userId and commId in an AcmMsg typed GetCommunityUnitsMsg at construction.
 */
package com.mirotro.appweb.messages;

public class GetCommunityUnitsMsg extends AcmMsg
{
	public String userId;
	public String commId;

    public GetCommunityUnitsMsg()
    {
        msgType = MsgType.GetCommunityUnitsMsg;
    }
}
