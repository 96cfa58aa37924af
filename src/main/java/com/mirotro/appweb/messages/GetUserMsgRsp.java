/*
 * Response stamped GetUserMsgRsp carrying a single User object, null until set.
 */
package com.mirotro.appweb.messages;

import com.mirotro.appweb.data.User;

public class GetUserMsgRsp extends AcmMsg {	
	public User user;
	
	public GetUserMsgRsp() {
		msgType = MsgType.GetUserMsgRsp;
	}
}
