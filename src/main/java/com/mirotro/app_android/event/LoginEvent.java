package com.mirotro.app_android.model;

import com.mirotro.appweb.messages.LoginMsgRsp;

/**
 * Keeps the given loginMsg reference as is, without copying; both fields stay public.
 */
public class LoginEvent
{
	public int type;
	public LoginMsgRsp loginMsg;

	public LoginEvent(int type,LoginMsgRsp loginMsg)
	{
		this.type = type;
		this.loginMsg = loginMsg;
	}
}
