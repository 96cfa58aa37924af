/*
 * Request for added-fund records for a user, with a long addTime value as its second parameter.
 */
package com.mirotro.appweb.messages;

public class YJFGetAddMsg extends AcmMsg {
    public String userId;
    public long addTime;

    public YJFGetAddMsg()
    {
        msgType = MsgType.YJFGetAddMsg;
    }
}
