/*
 * Reply with status and statusText under its own msgType code.
 */
package com.mirotro.appweb.messages;

public class DeleteMyHouseMsgRsp  extends AcmMsg{
    public int status;
    public String statusText;

    public DeleteMyHouseMsgRsp() {
        msgType = MsgType.DeleteMyHouseMsgRsp;
    }
}
