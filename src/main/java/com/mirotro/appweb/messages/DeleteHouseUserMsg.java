/*
 * Request carrying a userId and an itemId; the constructor sets msgType.
 */
package com.mirotro.appweb.messages;

public class DeleteHouseUserMsg extends AcmMsg{
    public String userId;
    public String itemId;

    public DeleteHouseUserMsg() {
        msgType = MsgType.DeleteHouseUserMsg;
    }
}
