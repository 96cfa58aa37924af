/*
 * Carries an announceList of Announce entries in an AcmMsg whose constructor sets msgType to
 * GetAnnouncesMsgRsp.
 */
package com.mirotro.appweb.messages;

import com.mirotro.appweb.data.Announce;

import java.util.ArrayList;

public class GetAnnouncesMsgRsp extends AcmMsg
{
	public ArrayList<Announce> announceList;

    public GetAnnouncesMsgRsp()
    {
        msgType = MsgType.GetAnnouncesMsgRsp;
    }
}
