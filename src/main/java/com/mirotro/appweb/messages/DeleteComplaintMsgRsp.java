/*
 * Reply with status and statusText; the constructor sets only msgType.
 */
package com.mirotro.appweb.messages;

public class DeleteComplaintMsgRsp extends AcmMsg{
    public int status;
    public String statusText;

    public DeleteComplaintMsgRsp() {
        msgType = MsgType.DeleteComplaintMsgRsp;
    }
}
