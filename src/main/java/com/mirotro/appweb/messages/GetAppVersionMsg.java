/*
 * Carries a single int appType in an AcmMsg typed GetAppVersionMsg at construction.
 */
package com.mirotro.appweb.messages;

public class GetAppVersionMsg extends AcmMsg
{
	public int appType;
	
    public GetAppVersionMsg()
    {
        msgType = MsgType.GetAppVersionMsg;
    }
}
