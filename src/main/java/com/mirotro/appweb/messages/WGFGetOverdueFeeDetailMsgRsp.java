/*
 * Reply to an overdue fee detail request, returning the matching details as an ArrayList of
 * WGFOverdueFeeDetail entries.
 */
package com.mirotro.appweb.messages;

import com.mirotro.appweb.data.WGFOverdueFeeDetail;

import java.util.ArrayList;

public class WGFGetOverdueFeeDetailMsgRsp extends AcmMsg {
    public ArrayList<WGFOverdueFeeDetail> detailList;

    public WGFGetOverdueFeeDetailMsgRsp()
    {
        msgType = MsgType.WGFGetOverdueFeeDetailMsgRsp;
    }
}
