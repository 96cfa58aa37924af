/*
 * Reply with status and statusText; the constructor sets only msgType.
 */
package com.mirotro.appweb.messages;

public class AttainCouponMsgRsp extends AcmMsg{
    public int status;
    public String statusText;

    public AttainCouponMsgRsp() {
        msgType = MsgType.AttainCouponMsgRsp;
    }
}
