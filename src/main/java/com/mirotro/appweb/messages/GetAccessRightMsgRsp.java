/*
 * Carries a rightChanged flag and a list of AccessRight entries in an AcmMsg whose constructor
 * sets msgType to GetAccessRightMsgRsp.
 */
package com.mirotro.appweb.messages;

import com.mirotro.appweb.data.AccessRight;

import java.util.ArrayList;

public class GetAccessRightMsgRsp extends AcmMsg
{
	public boolean rightChanged;
	public ArrayList<AccessRight> rightList;

    public GetAccessRightMsgRsp()
    {
        msgType = MsgType.GetAccessRightMsgRsp;
    }
}
