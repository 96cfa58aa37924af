/*
 * Request with orderId, orderType, double amount and returnRate, a couponIdList, yJFPattern,
 * houseId and invoiceType; couponIdList starts null until assigned.
 */
package com.mirotro.appweb.messages;

import java.util.ArrayList;

public class AliPayRequestOrderMsg extends AcmMsg{
    public String userId;
    public int orderType;
    public String orderId;
    public double amount;
    public double returnRate;
    public ArrayList<String> couponIdList;
    public int yJFPattern;
    public String houseId;
    public int invoiceType;

    public AliPayRequestOrderMsg() {
        msgType = MsgType.AliPayRequestOrderMsg;
    }
}
