/*
 * Reply to a charge list request, returning the fees as an ArrayList of WGFChargeFee entries.
 */
package com.mirotro.appweb.messages;

import com.mirotro.appweb.data.WGFChargeFee;

import java.util.ArrayList;

public class WGFGetChargeFeeMsgRsp extends AcmMsg {
    public ArrayList<WGFChargeFee> feeList;

    public WGFGetChargeFeeMsgRsp()
    {
        msgType = MsgType.WGFGetChargeFeeMsgRsp;
    }
}
