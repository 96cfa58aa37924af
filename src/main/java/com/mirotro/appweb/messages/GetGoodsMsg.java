/*
 * Carries userId and goodsId in an AcmMsg typed GetGoodsMsg at construction.
 */
package com.mirotro.appweb.messages;

public class GetGoodsMsg extends AcmMsg
{
	public String userId;	
	public String goodsId;
	
    public GetGoodsMsg()
    {
        msgType = MsgType.GetGoodsMsg;
    }
}
