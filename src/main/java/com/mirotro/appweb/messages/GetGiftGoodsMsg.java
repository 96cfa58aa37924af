/*
 * Carries userId and an int orderNumber in an AcmMsg typed GetGiftGoodsMsg at construction.
 */
package com.mirotro.appweb.messages;

public class GetGiftGoodsMsg extends AcmMsg
{
	public String userId;	
	public int orderNumber;
	
    public GetGiftGoodsMsg()
    {
        msgType = MsgType.GetGiftGoodsMsg;
    }
}
