/*
 * Carries a complaintList of Complaint entries in an AcmMsg whose constructor sets msgType to
 * GetComplaintsMsgRsp.
 */
package com.mirotro.appweb.messages;

import com.mirotro.appweb.data.Complaint;

import java.util.ArrayList;

public class GetComplaintsMsgRsp extends AcmMsg
{
	public ArrayList<Complaint> complaintList;

    public GetComplaintsMsgRsp()
    {
        msgType = MsgType.GetComplaintsMsgRsp;
    }
}
