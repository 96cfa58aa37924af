/*
 * Carries a single userId in an AcmMsg typed GetShopTypeMsg at construction.
 */
package com.mirotro.appweb.messages;

public class GetShopTypeMsg extends AcmMsg      {
    public String               userId;

    public GetShopTypeMsg()
    {
        msgType = MsgType.GetShopTypeMsg;
    }
}
