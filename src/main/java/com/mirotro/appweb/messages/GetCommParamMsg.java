/*
 * Carries userId and paramCode in an AcmMsg typed GetCommParamMsg at construction.
 */
package com.mirotro.appweb.messages;

public class GetCommParamMsg extends AcmMsg
{	
	public String userId;
	public String paramCode;	

    public GetCommParamMsg()
    {
        msgType = MsgType.GetCommParamMsg;
    }
}
