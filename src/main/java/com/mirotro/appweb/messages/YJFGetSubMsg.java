package com.mirotro.appweb.messages;

/**
 * Request carrying userId and subTime. It is answered by YJFGetSubMsgRsp, type 2425.
 */
public class YJFGetSubMsg extends AcmMsg {
    public String userId;
    public long subTime;

    public YJFGetSubMsg()
    {
        msgType = MsgType.YJFGetSubMsg;
    }
}
