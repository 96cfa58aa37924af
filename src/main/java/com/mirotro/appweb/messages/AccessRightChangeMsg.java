/*
 * Request carrying one userId, tagged with the AccessRightChangeMsg type code.
 */
package com.mirotro.appweb.messages;

public class AccessRightChangeMsg extends AcmMsg{
    public String userId;

    public AccessRightChangeMsg() {
        msgType = MsgType.AccessRightChangeMsg;
    }
}
