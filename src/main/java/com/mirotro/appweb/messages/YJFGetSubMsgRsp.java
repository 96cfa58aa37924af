package com.mirotro.appweb.messages;

import com.mirotro.appweb.data.YJFSub;

import java.util.ArrayList;

/**
 * Reply to YJFGetSubMsg (2424). Entries are returned as a list.
 */
public class YJFGetSubMsgRsp extends AcmMsg {
    public ArrayList<YJFSub> feeList;

    public YJFGetSubMsgRsp()
    {
        msgType = MsgType.YJFGetSubMsgRsp;
    }
}
