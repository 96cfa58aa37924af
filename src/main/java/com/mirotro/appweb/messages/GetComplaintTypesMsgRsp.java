/*
 * Carries a complaintTypeList of ComplaintType entries in an AcmMsg whose constructor sets msgType
 * to GetComplaintTypesMsgRsp.
 */
package com.mirotro.appweb.messages;

import com.mirotro.appweb.data.ComplaintType;

import java.util.ArrayList;

public class GetComplaintTypesMsgRsp extends AcmMsg
{
	public ArrayList<ComplaintType> complaintTypeList;
	
    public GetComplaintTypesMsgRsp()
    {
        msgType = MsgType.GetComplaintTypesMsgRsp;
    }
}
