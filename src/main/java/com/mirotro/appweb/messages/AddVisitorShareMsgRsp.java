/*
 * Reply carrying only an int status, zero unless set.
 */
package com.mirotro.appweb.messages;

public class AddVisitorShareMsgRsp extends AcmMsg{
    public int status;

    public AddVisitorShareMsgRsp() {
        msgType = MsgType.AddVisitorShareMsgRsp;
    }
}
