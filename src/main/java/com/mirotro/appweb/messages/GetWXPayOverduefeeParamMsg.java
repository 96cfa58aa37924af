/*
 * Request stamped GetWXPayOverduefeeParamMsg, naming an overdue id, a list of coupon ids, the user
 * id and a version string.
 */
package com.mirotro.appweb.messages;

import java.util.List;

public class GetWXPayOverduefeeParamMsg extends AcmMsg {
    public String overdueId;
    public List<String> couponIdList;
    public String userId;
    public String version;
	public GetWXPayOverduefeeParamMsg() {
		msgType = MsgType.GetWXPayOverduefeeParamMsg;
	}
}
