/*
 * Carries one Goods object in an AcmMsg typed GetGoodsMsgRsp at construction.
 */
package com.mirotro.appweb.messages;

import com.mirotro.appweb.data.Goods;

public class GetGoodsMsgRsp extends AcmMsg
{
	public Goods goods;

    public GetGoodsMsgRsp()
    {
        msgType = MsgType.GetGoodsMsgRsp;
    }
}
