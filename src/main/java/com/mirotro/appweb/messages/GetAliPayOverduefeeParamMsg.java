/*
 * Carries userId, overdueId, version and couponIdList in an AcmMsg whose constructor sets msgType
 * to the literal 2554 rather than a MsgType constant.
 */
package com.mirotro.appweb.messages;

import java.util.List;

public class GetAliPayOverduefeeParamMsg extends AcmMsg
{
	public String userId;
	public String overdueId;
	public String version;
	public List<String> couponIdList;
	public GetAliPayOverduefeeParamMsg()
	{
		this.msgType=2554;
	}
}
