/*
 * Reply to an added-fund record request, returning the entries as an ArrayList of YJFAdd objects.
 */
package com.mirotro.appweb.messages;

import com.mirotro.appweb.data.YJFAdd;

import java.util.ArrayList;

public class YJFGetAddMsgRsp extends AcmMsg {
    public ArrayList<YJFAdd> feeList;

    public YJFGetAddMsgRsp()
    {
        msgType = MsgType.YJFGetAddMsgRsp;
    }
}
