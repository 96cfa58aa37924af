/*
 * Response stamped GetVisitorShareMsgRsp holding a list of VisitorShare records, null until
 * assigned.
 */
package com.mirotro.appweb.messages;

import com.mirotro.appweb.data.VisitorShare;

import java.util.ArrayList;

public class GetVisitorShareMsgRsp extends AcmMsg {
	public ArrayList<VisitorShare> shareList;
	
	public GetVisitorShareMsgRsp() {
		msgType = MsgType.GetVisitorShareMsgRsp;
	}

}
