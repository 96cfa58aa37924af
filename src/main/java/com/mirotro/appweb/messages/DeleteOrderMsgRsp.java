/*
 * Reply with status and statusText under its own msgType code.
 */
package com.mirotro.appweb.messages;

public class DeleteOrderMsgRsp extends AcmMsg{
    public int status;
    public String statusText;

    public DeleteOrderMsgRsp() {
        msgType = MsgType.DeleteOrderMsgRsp;
    }
}
