/*
 * Carries a couponList of Coupon entries in an AcmMsg whose constructor sets msgType to
 * GetCouponMsgRsp.
 */
package com.mirotro.appweb.messages;

import com.mirotro.appweb.data.Coupon;

import java.util.ArrayList;

public class GetCouponMsgRsp extends AcmMsg
{
	public ArrayList<Coupon> couponList;

    public GetCouponMsgRsp()
    {
        msgType = MsgType.GetCouponMsgRsp;
    }
}
