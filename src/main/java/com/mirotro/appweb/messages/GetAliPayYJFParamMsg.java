/*
 * Carries userId, houseId, an int yJFPattern, a double amount, version and couponIdList in an
 * AcmMsg whose constructor sets msgType to the literal 2556.
 */
package com.mirotro.appweb.messages;

import java.util.List;

public class GetAliPayYJFParamMsg extends AcmMsg
{
	public String userId;
	public String houseId;
	public int yJFPattern;
	public double amount;
	public String version;
	public List<String> couponIdList;
	public GetAliPayYJFParamMsg(){this.msgType=2556;}
}
