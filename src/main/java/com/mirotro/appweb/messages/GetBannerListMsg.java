/*
 * Carries userId and commId in an AcmMsg typed GetBannerListMsg at construction.
 */
package com.mirotro.appweb.messages;

public class GetBannerListMsg  extends AcmMsg   {
    public String userId;
    public String commId;

    public GetBannerListMsg()
    {
        msgType = MsgType.GetBannerListMsg;
    }
}
