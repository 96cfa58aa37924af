/*
 * Carries an addList of PointAdd entries in an AcmMsg whose constructor sets msgType to
 * GetPointAddMsgRsp.
 */
package com.mirotro.appweb.messages;

import com.mirotro.appweb.data.PointAdd;

import java.util.ArrayList;

public class GetPointAddMsgRsp extends AcmMsg
{
	public ArrayList<PointAdd> addList;

    public GetPointAddMsgRsp()
    {
        msgType = MsgType.GetPointAddMsgRsp;
    }
}
