/*
 * Carries userId, houseId, an int getType and a long couponTime in an AcmMsg typed
 * GetCashCouponListMsg at construction.
 */
package com.mirotro.appweb.messages;

public class GetCashCouponListMsg extends AcmMsg
{
	public String userId;
	public String houseId;
	public int getType;
	public long couponTime;
	
    public GetCashCouponListMsg()
    {
        msgType = MsgType.GetCashCouponListMsg;
    }
}
