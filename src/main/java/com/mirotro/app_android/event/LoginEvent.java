/*
 * Event pairing an int type with a login response message.
 */
package com.mirotro.app_android.event;

import com.mirotro.appweb.messages.LoginMsgRsp;

public class LoginEvent
{
	public int type;
	public LoginMsgRsp loginMsgRsp;

	public LoginEvent(int type,LoginMsgRsp loginMsg)
	{
		this.type = type;
		this.loginMsgRsp = loginMsg;
	}
}
