/*
 * Carries a subList of PointSub entries in an AcmMsg whose constructor sets msgType to
 * GetPointSubMsgRsp.
 */
package com.mirotro.appweb.messages;

import com.mirotro.appweb.data.PointSub;

import java.util.ArrayList;

public class GetPointSubMsgRsp extends AcmMsg
{
	public ArrayList<PointSub> subList;

    public GetPointSubMsgRsp()
    {
        msgType = MsgType.GetPointSubMsgRsp;
    }
}
