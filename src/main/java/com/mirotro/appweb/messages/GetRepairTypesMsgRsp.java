/*
 * Carries a repairTypeList of RepairType entries in an AcmMsg whose constructor sets msgType to
 * GetRepairTypesMsgRsp.
 */
package com.mirotro.appweb.messages;

import com.mirotro.appweb.data.RepairType;

import java.util.ArrayList;

public class GetRepairTypesMsgRsp extends AcmMsg
{
	public ArrayList<RepairType> repairTypeList;

    public GetRepairTypesMsgRsp()
    {
        msgType = MsgType.GetRepairTypesMsgRsp;
    }
}
