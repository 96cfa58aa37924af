/*
 * Request carrying a userId and a repairId; the constructor sets msgType.
 */
package com.mirotro.appweb.messages;

public class DeleteRepairMsg extends AcmMsg{
    public String userId;
    public String repairId;

    public DeleteRepairMsg() {
        msgType = MsgType.DeleteRepairMsg;
    }
}
