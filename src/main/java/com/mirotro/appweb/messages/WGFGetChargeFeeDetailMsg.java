/*
 * Request for the detail of one charge, identified by user ID and charge ID.
 */
package com.mirotro.appweb.messages;

public class WGFGetChargeFeeDetailMsg extends AcmMsg {
    public String userId;
    public String chargeId;

    public WGFGetChargeFeeDetailMsg()
    {
        msgType = MsgType.WGFGetChargeFeeDetailMsg;
    }
}
