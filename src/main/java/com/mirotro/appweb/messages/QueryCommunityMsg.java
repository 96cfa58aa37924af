/*
 * Request stamped QueryCommunityMsg, with the user id and a keyWords string.
 */
package com.mirotro.appweb.messages;

public class QueryCommunityMsg extends AcmMsg {
	public String userId;
	public String keyWords; 
	public QueryCommunityMsg() {
		msgType = MsgType.QueryCommunityMsg;
	}
}
