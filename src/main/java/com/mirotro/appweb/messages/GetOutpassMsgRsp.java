/*
 * Carries an outpassList of Outpass entries in an AcmMsg whose constructor sets msgType to
 * GetOutpassMsgRsp.
 */
package com.mirotro.appweb.messages;

import com.mirotro.appweb.data.Outpass;

import java.util.ArrayList;

public class GetOutpassMsgRsp extends AcmMsg
{
	public ArrayList<Outpass> outpassList;

    public GetOutpassMsgRsp()
    {
        msgType = MsgType.GetOutpassMsgRsp;
    }
}
