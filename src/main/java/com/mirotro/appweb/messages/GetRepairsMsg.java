/*
 * Carries userId and a long createTime in an AcmMsg typed GetRepairsMsg at construction.
 */
package com.mirotro.appweb.messages;

public class GetRepairsMsg extends AcmMsg
{
	public String userId;	
	public long createTime;

    public GetRepairsMsg()
    {
        msgType = MsgType.GetRepairsMsg;
    }
}
