package com.mirotro.appweb.messages;

import com.mirotro.appweb.data.YJFBalance;

import java.util.ArrayList;

/**
 * Reply to YJFGetBalanceMsg (2420). Balances are returned as a list.
 */
public class YJFGetBalanceMsgRsp extends AcmMsg {
    public ArrayList<YJFBalance> feeList;

    public YJFGetBalanceMsgRsp()
    {
        msgType = MsgType.YJFGetBalanceMsgRsp;
    }
}
