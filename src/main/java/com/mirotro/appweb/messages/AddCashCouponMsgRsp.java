/*
 * Reply with an int status and its statusText; the constructor sets msgType.
 */
package com.mirotro.appweb.messages;

public class AddCashCouponMsgRsp extends AcmMsg{
    public int status;
    public String statusText;

    public AddCashCouponMsgRsp() {
        msgType = MsgType.AddCashCouponMsgRsp;
    }
}
