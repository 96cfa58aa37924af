package com.mirotro.appweb.messages;

import com.mirotro.appweb.data.YJFPattern;

import java.util.ArrayList;

/**
 * Reply to YJFGetPatternsMsg (2426): whether a return applies, and the patterns as a list.
 */
public class YJFGetPatternsMsgRsp extends AcmMsg {
    public boolean isReturn;
    public ArrayList<YJFPattern> yJFPatternList;

    public YJFGetPatternsMsgRsp()
    {
        msgType = MsgType.YJFGetPatternsMsgRsp;
    }
}
