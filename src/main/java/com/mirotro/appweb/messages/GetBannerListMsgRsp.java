/*
 * Carries a bannerList of BannerBean entries in an AcmMsg whose constructor sets msgType to
 * GetBannerListMsgRsp.
 */
package com.mirotro.appweb.messages;

import com.mirotro.appweb.data.BannerBean;

import java.util.List;

public class GetBannerListMsgRsp  extends AcmMsg    {
    public  List<BannerBean>      bannerList;

    public GetBannerListMsgRsp()
    {
        msgType = MsgType.GetBannerListMsgRsp;
    }
}
