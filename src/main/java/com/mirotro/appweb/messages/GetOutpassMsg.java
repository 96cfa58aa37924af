/*
 * Carries userId and a long createTime in an AcmMsg typed GetOutpassMsg at construction.
 */
package com.mirotro.appweb.messages;

public class GetOutpassMsg extends AcmMsg
{
	public String userId;	
	public long createTime;

    public GetOutpassMsg()
    {
        msgType = MsgType.GetOutpassMsg;
    }
}
