/*
 * Carries userId, callNo, commId and an int callType in an AcmMsg typed GetCalleeInfoMsg at
 * construction.
 */
package com.mirotro.appweb.messages;

public class GetCalleeInfoMsg extends AcmMsg
{
	public String userId;
	public String callNo;
	public String commId;
	public int callType;

    public GetCalleeInfoMsg()
    {
        msgType = MsgType.GetCalleeInfoMsg;
    }
}
