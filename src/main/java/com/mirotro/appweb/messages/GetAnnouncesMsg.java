/*
 * Carries userId and a long announceTime in an AcmMsg typed GetAnnouncesMsg at construction.
 */
package com.mirotro.appweb.messages;

public class GetAnnouncesMsg extends AcmMsg
{
	public String userId;
	public long announceTime;

    public GetAnnouncesMsg()
    {
        msgType = MsgType.GetAnnouncesMsg;
    }
}
