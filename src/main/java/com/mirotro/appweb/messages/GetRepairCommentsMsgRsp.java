/*
 * Carries a commentList of RepairComment entries in an AcmMsg whose constructor sets msgType to
 * GetRepairCommentsMsgRsp.
 */
package com.mirotro.appweb.messages;

import com.mirotro.appweb.data.RepairComment;

import java.util.ArrayList;

public class GetRepairCommentsMsgRsp extends AcmMsg
{
	public ArrayList<RepairComment> commentList;

    public GetRepairCommentsMsgRsp()
    {
        msgType = MsgType.GetRepairCommentsMsgRsp;
    }
}
