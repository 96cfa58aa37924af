/*
 * Reply to a charge detail request, returning the matching details as an ArrayList of
 * WGFChargeFeeDetail entries.
 */
package com.mirotro.appweb.messages;

import com.mirotro.appweb.data.WGFChargeFeeDetail;

import java.util.ArrayList;

public class WGFGetChargeFeeDetailMsgRsp extends AcmMsg {
    public ArrayList<WGFChargeFeeDetail> detailList;

    public WGFGetChargeFeeDetailMsgRsp()
    {
        msgType = MsgType.WGFGetChargeFeeDetailMsgRsp;
    }
}
