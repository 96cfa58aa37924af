/*
 * Carries ComplaintComment entries in a field named complaintList, inside an AcmMsg whose
 * constructor sets msgType to GetComplaintCommentsMsgRsp.
 */
package com.mirotro.appweb.messages;

import com.mirotro.appweb.data.ComplaintComment;

import java.util.ArrayList;

public class GetComplaintCommentsMsgRsp extends AcmMsg
{
	public ArrayList<ComplaintComment> complaintList;
	
    public GetComplaintCommentsMsgRsp()
    {
        msgType = MsgType.GetComplaintCommentsMsgRsp;
    }
}
