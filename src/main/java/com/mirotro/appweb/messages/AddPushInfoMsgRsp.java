/*
 * Reply with status and statusText; the constructor sets only msgType.
 */
package com.mirotro.appweb.messages;

public class AddPushInfoMsgRsp  extends AcmMsg {
    public int status;
    public String statusText;

    public AddPushInfoMsgRsp() {
        msgType = MsgType.AddPushInfoMsgRsp;
    }
}
