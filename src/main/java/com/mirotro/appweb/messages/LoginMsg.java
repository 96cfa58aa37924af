/*
 * Login request carrying login name, password and device id under the LoginMsg code.
 */
package com.mirotro.appweb.messages;

public class LoginMsg extends AcmMsg {
	public String loginName;
	public String password;
	public String deviceId;
	
	public LoginMsg() {
		msgType = MsgType.LoginMsg;
	}

}
