/*
 * Carries a myHouseList of HouseUser entries in an AcmMsg whose constructor sets msgType to
 * GetMyHousesMsgRsp.
 */
package com.mirotro.appweb.messages;

import com.mirotro.appweb.data.HouseUser;

import java.util.ArrayList;

public class GetMyHousesMsgRsp extends AcmMsg
{
	public ArrayList<HouseUser> myHouseList;

    public GetMyHousesMsgRsp()
    {
        msgType = MsgType.GetMyHousesMsgRsp;
    }
}
