/*
 * Password change request holding the user ID with the old and new passwords as plain strings.
 */
package com.mirotro.appweb.messages;

public class UpdateLoginPasswordMsg extends AcmMsg {
    public String userId;
    public String oldPwd;
    public String newPwd;

    public UpdateLoginPasswordMsg()
    {
        msgType = MsgType.UpdateLoginPasswordMsg;
    }
}
