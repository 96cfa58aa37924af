/*
 * Request stamped GetWXPayYJFParamMsg, with house id, integer yJFPattern, amount as a double,
 * coupon id list, user id and version.
 */
package com.mirotro.appweb.messages;

import java.util.List;

public class GetWXPayYJFParamMsg extends AcmMsg {
    public String houseId;
    public int yJFPattern;
    public double amount;
    public List<String> couponIdList;
    public String userId;
    public String version;
    public GetWXPayYJFParamMsg() {
		msgType = MsgType.GetWXPayYJFParamMsg;
	}
}
