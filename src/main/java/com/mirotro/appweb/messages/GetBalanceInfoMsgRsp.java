/*
 * Carries a double yJFBalance, int redbagCount, pointCount and couponCount, and a double
 * cashCouponCount in an AcmMsg typed GetBalanceInfoMsgRsp at construction.
 */
package com.mirotro.appweb.messages;

public class GetBalanceInfoMsgRsp extends AcmMsg
{
	public double yJFBalance;
	public int redbagCount;
	public int pointCount;
	public int couponCount;
	public double cashCouponCount;

    public GetBalanceInfoMsgRsp()
    {
        msgType = MsgType.GetBalanceInfoMsgRsp;
    }
}
