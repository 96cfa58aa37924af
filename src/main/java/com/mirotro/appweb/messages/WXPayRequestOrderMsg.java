/*
 * Payment order request that combines order identity, house and invoice settings with coupon
 * choices and the amounts after discount.
 */
package com.mirotro.appweb.messages;

import java.util.ArrayList;

public class WXPayRequestOrderMsg extends AcmMsg {
    public String userId;
    public int orderType; //订单类型 1：OVERDUE_YJF_ORDER，2：CHARGE_FEE_ORDER，3：OPEN_DOOR_REQUEST_ORDER
    public String orderId;
    public String houseId;
    /**
     * invoiceType is a plain integer; no values for it are defined or checked here.
     */
    public int invoiceType;

    public int yJFPattern; //充值模式 1: SDK模式，2: 扫码

    /**
     * The list starts as null, so a caller must create it before adding coupon IDs.
     */
    public ArrayList<String> couponIdList;  //使用的优惠券列表: 优惠券ID
    public double amount;                   //折扣后金额
    public double returnRate;               //使用优惠券后还可获取的返还比例

    public WXPayRequestOrderMsg()
    {
        msgType = MsgType.WXPayRequestOrderMsg;
    }
}
