/*
 * Carries a communityList of Community entries in an AcmMsg whose constructor sets msgType to
 * GetCommunityListMsgRsp.
 */
package com.mirotro.appweb.messages;

import com.mirotro.appweb.data.Community;

import java.util.ArrayList;

public class GetCommunityListMsgRsp extends AcmMsg
{
	public ArrayList<Community> communityList;

    public GetCommunityListMsgRsp()
    {
        msgType = MsgType.GetCommunityListMsgRsp;
    }
}
