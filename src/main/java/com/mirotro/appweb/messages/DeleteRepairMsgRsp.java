/*
 * Reply with status and statusText under its own msgType code.
 */
package com.mirotro.appweb.messages;

public class DeleteRepairMsgRsp extends AcmMsg{
    public int status;
    public String statusText;

    public DeleteRepairMsgRsp() {
        msgType = MsgType.DeleteRepairMsgRsp;
    }
}
