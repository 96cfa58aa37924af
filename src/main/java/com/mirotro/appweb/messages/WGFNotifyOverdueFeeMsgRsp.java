/*
 * Field-free reply whose constructor sets msgType to a numeric code directly.
 */
package com.mirotro.appweb.messages;

public class WGFNotifyOverdueFeeMsgRsp extends AcmMsg {

    public WGFNotifyOverdueFeeMsgRsp()
    {
        msgType = 2503;
    }
}
