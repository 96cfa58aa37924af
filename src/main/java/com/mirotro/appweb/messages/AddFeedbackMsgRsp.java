/*
 * Reply carrying only an int status, which is zero unless set.
 */
package com.mirotro.appweb.messages;

public class AddFeedbackMsgRsp extends AcmMsg{
    public int status;
    public AddFeedbackMsgRsp() {
        msgType = MsgType.AddFeedbackMsgRsp;
    }
}
