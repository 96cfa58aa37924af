/*
 * Reply stamped LoginMsgRsp and also Serializable, carrying session id, user id, HTTP address,
 * public key, and a status code with its text.
 */
package com.mirotro.appweb.messages;

import java.io.Serializable;

public class LoginMsgRsp extends AcmMsg implements Serializable {
	public String sessionId;
	public String userId;
	public String httpAddress;
	public String publicKey;
	public int status;
	public String statusText;
	
	public LoginMsgRsp() {
		msgType = MsgType.LoginMsgRsp;
	}

}
