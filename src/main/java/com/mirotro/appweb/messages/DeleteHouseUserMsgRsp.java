/*
 * Reply with status and statusText; the constructor sets only msgType.
 */
package com.mirotro.appweb.messages;

public class DeleteHouseUserMsgRsp extends AcmMsg{
    public int status;
    public String statusText;

    public DeleteHouseUserMsgRsp() {
        msgType = MsgType.DeleteHouseUserMsgRsp;
    }
}
