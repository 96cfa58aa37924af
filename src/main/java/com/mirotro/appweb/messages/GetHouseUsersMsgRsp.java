/*
 * Carries a houseUserList of HouseUser entries in an AcmMsg whose constructor sets msgType to
 * GetHouseUsersMsgRsp.
 */
package com.mirotro.appweb.messages;

import com.mirotro.appweb.data.HouseUser;

import java.util.ArrayList;

public class GetHouseUsersMsgRsp extends AcmMsg
{
	public ArrayList<HouseUser> houseUserList;

    public GetHouseUsersMsgRsp()
    {
        msgType = MsgType.GetHouseUsersMsgRsp;
    }
}
