/*
 * Request for a user's overdue fees, with a long createTime value as its second parameter.
 */
package com.mirotro.appweb.messages;

public class WGFGetOverdueFeesMsg extends AcmMsg {
    public String userId;
    public long createTime;

    public WGFGetOverdueFeesMsg()
    {
        msgType = MsgType.WGFGetOverdueFeesMsg;
    }
}
