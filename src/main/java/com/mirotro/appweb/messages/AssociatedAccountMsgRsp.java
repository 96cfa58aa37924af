/*
 * Reply with status and statusText plus publicKey, sessionId, httpAddress and userId strings; the
 * constructor sets only msgType.
 */
package com.mirotro.appweb.messages;

public class AssociatedAccountMsgRsp extends AcmMsg {
    public int status;
    public String statusText;
    public String publicKey;
    public String sessionId;
    public String httpAddress;
    public String userId;

    public AssociatedAccountMsgRsp() {
        msgType = MsgType.AssociatedAccountMsgRsp;
    }
}
