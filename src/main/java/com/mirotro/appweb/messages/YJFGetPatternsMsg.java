package com.mirotro.appweb.messages;

/**
 * Request carrying userId and houseId. It is answered by YJFGetPatternsMsgRsp, type 2427.
 */
public class YJFGetPatternsMsg extends AcmMsg {
    public String userId;
    public String houseId;

    public YJFGetPatternsMsg()
    {
        msgType = MsgType.YJFGetPatternsMsg;
    }
}
