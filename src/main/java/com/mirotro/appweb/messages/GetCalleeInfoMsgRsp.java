/*
 * Carries a single calleeId string in an AcmMsg typed GetCalleeInfoMsgRsp at construction.
 */
package com.mirotro.appweb.messages;

public class GetCalleeInfoMsgRsp extends AcmMsg
{
	public String calleeId;

    public GetCalleeInfoMsgRsp()
    {
        msgType = MsgType.GetCalleeInfoMsgRsp;
    }
}
