/*
 * Carries userId and areaId in an AcmMsg typed GetCommunityListMsg at construction.
 */
package com.mirotro.appweb.messages;

public class GetCommunityListMsg extends AcmMsg
{
	public String userId;
	public String areaId;

    public GetCommunityListMsg()
    {
        msgType = MsgType.GetCommunityListMsg;
    }
}
