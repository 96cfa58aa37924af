/*
 * Carries userId and a long subTime in an AcmMsg typed GetPointSubMsg at construction.
 */
package com.mirotro.appweb.messages;

public class GetPointSubMsg extends AcmMsg
{
	public String userId;	
	public long subTime;

    public GetPointSubMsg()
    {
        msgType = MsgType.GetPointSubMsg;
    }
}
