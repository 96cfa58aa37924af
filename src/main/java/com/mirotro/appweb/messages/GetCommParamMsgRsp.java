/*
 * Carries a paramList of CommParam entries in an AcmMsg whose constructor sets msgType to
 * GetCommParamMsgRsp.
 */
package com.mirotro.appweb.messages;

import com.mirotro.appweb.data.CommParam;

import java.util.ArrayList;

public class GetCommParamMsgRsp extends AcmMsg
{
	public ArrayList<CommParam> paramList;

    public GetCommParamMsgRsp()
    {
        msgType = MsgType.GetCommParamMsgRsp;
    }
}
