/*
 * Carries userId, an int getType and a long couponTime in an AcmMsg typed GetCouponMsg at
 * construction.
 */
package com.mirotro.appweb.messages;

public class GetCouponMsg extends AcmMsg
{
	public String userId;	
	public int getType;
	public long couponTime;

    public GetCouponMsg()
    {
        msgType = MsgType.GetCouponMsg;
    }
}
