/*
 * Carries userId and a long addTime in an AcmMsg typed GetPointAddMsg at construction.
 */
package com.mirotro.appweb.messages;

public class GetPointAddMsg extends AcmMsg
{
	public String userId;	
	public long addTime;

    public GetPointAddMsg()
    {
        msgType = MsgType.GetPointAddMsg;
    }
}
