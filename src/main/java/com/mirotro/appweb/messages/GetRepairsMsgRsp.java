/*
 * Carries a repairList of Repair entries in an AcmMsg whose constructor sets msgType to
 * GetRepairsMsgRsp.
 */
package com.mirotro.appweb.messages;

import com.mirotro.appweb.data.Repair;

import java.util.ArrayList;

public class GetRepairsMsgRsp extends AcmMsg
{
	public ArrayList<Repair> repairList;

    public GetRepairsMsgRsp()
    {
        msgType = MsgType.GetRepairsMsgRsp;
    }
}
