/*
 * Carries userId and a long createTime in an AcmMsg typed GetComplaintsMsg at construction.
 */
package com.mirotro.appweb.messages;

public class GetComplaintsMsg extends AcmMsg
{
	public String userId;	
	public long createTime;

    public GetComplaintsMsg()
    {
        msgType = MsgType.GetComplaintsMsg;
    }
}
