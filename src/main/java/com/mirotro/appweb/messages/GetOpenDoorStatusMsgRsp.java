/*
 * Carries a single int status in an AcmMsg typed GetOpenDoorStatusMsgRsp at construction.
 */
package com.mirotro.appweb.messages;

public class GetOpenDoorStatusMsgRsp extends AcmMsg
{
	public int status;

    public GetOpenDoorStatusMsgRsp()
    {
        msgType = MsgType.GetOpenDoorStatusMsgRsp;
    }
}
