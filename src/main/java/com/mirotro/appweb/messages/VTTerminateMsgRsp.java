/*
 * Reply to a termination message; it has no fields and only stamps the type.
 */
package com.mirotro.appweb.messages;

public class VTTerminateMsgRsp extends AcmMsg {

    public VTTerminateMsgRsp()
    {
        msgType = MsgType.VTTerminateMsgRsp;
    }
}
