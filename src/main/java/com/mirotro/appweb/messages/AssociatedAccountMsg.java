/*
 * Request carrying an openId and a mobileNo; the constructor sets only msgType.
 */
package com.mirotro.appweb.messages;

public class AssociatedAccountMsg  extends AcmMsg{
    public String openId;
    public String mobileNo;

    public AssociatedAccountMsg() {
        msgType = MsgType.AssociatedAccountMsg;
    }
}
