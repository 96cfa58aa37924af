/*
 * Carries a goodsList of Goods entries in an AcmMsg whose constructor sets msgType to
 * GetGiftGoodsMsgRsp.
 */
package com.mirotro.appweb.messages;

import com.mirotro.appweb.data.Goods;

import java.util.ArrayList;

public class GetGiftGoodsMsgRsp extends AcmMsg
{
	public ArrayList<Goods> goodsList;
	
    public GetGiftGoodsMsgRsp()
    {
        msgType = MsgType.GetGiftGoodsMsgRsp;
    }
}
