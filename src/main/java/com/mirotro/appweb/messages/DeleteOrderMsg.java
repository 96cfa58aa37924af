/*
 * Request carrying a userId and an orderId; the constructor sets msgType.
 */
package com.mirotro.appweb.messages;

public class DeleteOrderMsg extends AcmMsg{
    public String userId;
    public String orderId;

    public DeleteOrderMsg() {
        msgType = MsgType.DeleteOrderMsg;
    }
}
