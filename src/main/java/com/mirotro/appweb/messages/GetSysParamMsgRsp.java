/*
 * Carries a paramList of SysParam entries in an AcmMsg whose constructor sets msgType to
 * GetSysParamMsgRsp.
 */
package com.mirotro.appweb.messages;

import com.mirotro.appweb.data.SysParam;

import java.util.ArrayList;

public class GetSysParamMsgRsp extends AcmMsg
{
	public ArrayList<SysParam> paramList;

    public GetSysParamMsgRsp()
    {
        msgType = MsgType.GetSysParamMsgRsp;
    }
}
