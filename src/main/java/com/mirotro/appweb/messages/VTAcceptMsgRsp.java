/*
 * Reply to a call-accept message; it has no fields and only stamps the type.
 */
package com.mirotro.appweb.messages;

public class VTAcceptMsgRsp extends AcmMsg {

    public VTAcceptMsgRsp()
    {
        msgType = MsgType.VTAcceptMsgRsp;
    }
}
