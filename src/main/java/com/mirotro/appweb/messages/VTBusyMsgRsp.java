/*
 * Reply to a busy message; it has no fields and only stamps the type.
 */
package com.mirotro.appweb.messages;

public class VTBusyMsgRsp extends AcmMsg {

    public VTBusyMsgRsp()
    {
        msgType = MsgType.VTBusyMsgRsp;
    }
}
