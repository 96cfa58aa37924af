/*
 * Carries an areaList of Area entries in an AcmMsg whose constructor sets msgType to
 * GetSubAreasMsgRsp.
 */
package com.mirotro.appweb.messages;

import com.mirotro.appweb.data.Area;

import java.util.ArrayList;

public class GetSubAreasMsgRsp extends AcmMsg
{
	public ArrayList<Area> areaList;

    public GetSubAreasMsgRsp()
    {
        msgType = MsgType.GetSubAreasMsgRsp;
    }
}
