/*
 * Reply to a call request, carrying only an integer status.
 */
package com.mirotro.appweb.messages;

public class VTApplyMsgRsp extends AcmMsg {
    public int status;

    public VTApplyMsgRsp()
    {
        msgType = MsgType.VTApplyMsgRsp;
    }
}
