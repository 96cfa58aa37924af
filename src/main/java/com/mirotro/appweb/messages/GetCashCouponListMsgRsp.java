/*
 * Carries a cashCouponList of CashCoupon entries in an AcmMsg whose constructor sets msgType to
 * GetCashCouponListMsgRsp.
 */
package com.mirotro.appweb.messages;

import com.mirotro.appweb.data.CashCoupon;

import java.util.ArrayList;

public class GetCashCouponListMsgRsp extends AcmMsg
{
	public ArrayList<CashCoupon> cashCouponList;
	
    public GetCashCouponListMsgRsp()
    {
        msgType = MsgType.GetCashCouponListMsgRsp;
    }
}
