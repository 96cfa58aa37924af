/*
 * Carries a unitList of Unit entries in an AcmMsg whose constructor sets msgType to
 * GetCommunityUnitsMsgRsp.
 */
package com.mirotro.appweb.messages;

import com.mirotro.appweb.data.Unit;

import java.util.ArrayList;

public class GetCommunityUnitsMsgRsp extends AcmMsg
{
	public ArrayList<Unit> unitList;

    public GetCommunityUnitsMsgRsp()
    {
        msgType = MsgType.GetCommunityUnitsMsgRsp;
    }
}
