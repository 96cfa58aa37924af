/*
 * Request carrying a userId and a forceRefresh flag, which is false unless set.
 */
package com.mirotro.appweb.messages;

public class GetAccessRightMsg extends AcmMsg{
    public String userId;           //用户id
    public boolean forceRefresh;   //是否强制刷新

    public GetAccessRightMsg() {
        msgType = MsgType.GetAccessRightMsg;
    }
}
