/*
 * Carries userId and paramCode in an AcmMsg typed GetSysParamMsg at construction.
 */
package com.mirotro.appweb.messages;

public class GetSysParamMsg extends AcmMsg
{
	public String userId;
	public String paramCode;

    public GetSysParamMsg()
    {
        msgType = MsgType.GetSysParamMsg;
    }
}
