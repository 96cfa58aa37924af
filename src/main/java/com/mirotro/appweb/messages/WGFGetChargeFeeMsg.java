/*
 * Request for charges for a user, with a long chargeTime value as the second parameter.
 */
package com.mirotro.appweb.messages;

public class WGFGetChargeFeeMsg extends AcmMsg {
    public String userId;
    public long chargeTime;

    public WGFGetChargeFeeMsg()
    {
        msgType = MsgType.WGFGetChargeFeeMsg;
    }
}
