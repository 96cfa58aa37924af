/*
 * Reply to a candidate message; it has no fields and only stamps the type.
 */
package com.mirotro.appweb.messages;

public class VTCandidateMsgRsp extends AcmMsg {

    public VTCandidateMsgRsp()
    {
        msgType = MsgType.VTCandidateMsgRsp;
    }
}
