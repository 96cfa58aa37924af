/*
 * Carries a single int currentPoints in an AcmMsg typed GetCurrentPointMsgRsp at construction.
 */
package com.mirotro.appweb.messages;

public class GetCurrentPointMsgRsp extends AcmMsg
{
	public int currentPoints;
	public GetCurrentPointMsgRsp()
	{
		this.msgType = MsgType.GetCurrentPointMsgRsp;
	}
}
