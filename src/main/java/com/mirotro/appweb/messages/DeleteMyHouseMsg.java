/*
 * Request carrying a userId and a houseId; the constructor sets msgType.
 */
package com.mirotro.appweb.messages;

public class DeleteMyHouseMsg extends AcmMsg{
    public String userId;
    public String houseId;

    public DeleteMyHouseMsg() {
        msgType = MsgType.DeleteMyHouseMsg;
    }
}
