/*
 * Response stamped QueryCommunityMsgRsp, carrying a Community list that is null until a caller
 * assigns it.
 */
package com.mirotro.appweb.messages;

import com.mirotro.appweb.data.Community;

import java.util.ArrayList;

public class QueryCommunityMsgRsp extends AcmMsg {
	public ArrayList<Community> communityList;
	
	public QueryCommunityMsgRsp() {
		msgType = MsgType.QueryCommunityMsgRsp;
	}
}
