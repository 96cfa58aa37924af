/*
 * Reply with status and statusText; the constructor sets only msgType.
 */
package com.mirotro.appweb.messages;

public class AuditHouseUserMsgRsp extends AcmMsg {
    public int status;
    public String statusText;

    public AuditHouseUserMsgRsp() {
        msgType = MsgType.AuditHouseUserMsgRsp;
    }
}
