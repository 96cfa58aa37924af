/*
 * Carries a single userId in an AcmMsg typed GetBalanceInfoMsg at construction.
 */
package com.mirotro.appweb.messages;

public class GetBalanceInfoMsg extends AcmMsg
{
	public String userId;	

    public GetBalanceInfoMsg()
    {
        msgType = MsgType.GetBalanceInfoMsg;
    }
}
