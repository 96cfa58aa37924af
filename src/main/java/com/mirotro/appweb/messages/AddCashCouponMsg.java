/*
 * Request carrying userId, commId and a double amount; the constructor sets msgType.
 */
package com.mirotro.appweb.messages;

public class AddCashCouponMsg extends AcmMsg{
    public String userId;
    public double amount;
    public String commId;

    public AddCashCouponMsg() {
        msgType = MsgType.AddCashCouponMsg;
    }
}
