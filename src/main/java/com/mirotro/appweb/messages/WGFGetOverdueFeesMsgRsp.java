/*
 * Reply to an overdue fee list request, returning the fees as an ArrayList of WGFOverdueFee
 * entries.
 */
package com.mirotro.appweb.messages;

import com.mirotro.appweb.data.WGFOverdueFee;

import java.util.ArrayList;

public class WGFGetOverdueFeesMsgRsp extends AcmMsg {
    public ArrayList<WGFOverdueFee> feeList;

    public WGFGetOverdueFeesMsgRsp()
    {
        msgType = MsgType.WGFGetOverdueFeesMsgRsp;
    }

}
