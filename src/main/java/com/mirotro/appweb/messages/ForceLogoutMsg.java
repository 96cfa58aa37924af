/*
 * Carries one userId, reachable both as a public field and through getUserId and setUserId.
 */
package com.mirotro.appweb.messages;

public class ForceLogoutMsg extends AcmMsg {
    public String userId;

    public ForceLogoutMsg() {
        msgType = MsgType.ForceLogoutMsg;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
