/*
 * Reply to a call-answer message; it has no fields and only stamps the type.
 */
package com.mirotro.appweb.messages;

public class VTAnswerMsgRsp extends AcmMsg {

    public VTAnswerMsgRsp()
    {
        msgType = MsgType.VTAnswerMsgRsp;
    }
}
