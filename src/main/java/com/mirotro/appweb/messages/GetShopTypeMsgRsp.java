/*
 * Carries five int fields, bianLiShop, jiFenShop, shengXianShop, xianShangShop and zhenPengShop,
 * in an AcmMsg that also implements java.io.Serializable and is typed GetShopTypeMsgRsp at
 * construction.
 */
package com.mirotro.appweb.messages;

import java.io.Serializable;

public class GetShopTypeMsgRsp extends AcmMsg implements Serializable    {
    public int             bianLiShop;
    public int             jiFenShop;
    public int             shengXianShop;
    public int             xianShangShop;
    public int             zhenPengShop;

    public GetShopTypeMsgRsp()
    {
        msgType = MsgType.GetShopTypeMsgRsp;
    }
}
