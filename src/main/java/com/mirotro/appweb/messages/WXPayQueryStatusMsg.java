/*
 * Payment status query naming a user, an order ID and an integer order type; the constructor
 * stamps the type.
 */
package com.mirotro.appweb.messages;

public class WXPayQueryStatusMsg extends AcmMsg {
    public String userId;
    public String orderId;
    public int orderType; //订单类型 1：OVERDUE_YJF_ORDER，2：CHARGE_FEE_ORDER，3：OPEN_DOOR_REQUEST_ORDER
    public WXPayQueryStatusMsg()
    {
        msgType = MsgType.WXPayQueryStatusMsg;
    }
}
