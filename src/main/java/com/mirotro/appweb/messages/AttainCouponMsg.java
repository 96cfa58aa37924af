/*
 * Carries a userId and a list of coupon ids, null until assigned.
 */
package com.mirotro.appweb.messages;

import java.util.ArrayList;

public class AttainCouponMsg extends AcmMsg{
    public String userId;
    public ArrayList<String> couponIdList;

    public AttainCouponMsg() {
        msgType = MsgType.AttainCouponMsg;
    }
}
