/*
 * Request naming a userId and an itemId; the constructor sets msgType.
 */
package com.mirotro.appweb.messages;

public class AuditHouseUserMsg extends AcmMsg{
    public String userId;
    public String itemId;

    public AuditHouseUserMsg() {
        msgType = MsgType.AuditHouseUserMsg;
    }
}
