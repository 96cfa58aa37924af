/*
 * Carries password and mobileNo strings in an AcmMsg whose constructor sets msgType to the literal
 * 2751.
 */
package com.mirotro.appweb.messages;

public class GetPasswordAndMobileNoMsgRsp extends AcmMsg
{
	public String password;
	public String mobileNo;
	public GetPasswordAndMobileNoMsgRsp()
	{
		this.msgType=2751;
	}	
}
