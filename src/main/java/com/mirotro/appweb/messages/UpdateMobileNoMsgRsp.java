/*
 * Reply to a mobile number change, with an integer status and status text.
 */
package com.mirotro.appweb.messages;

public class UpdateMobileNoMsgRsp extends AcmMsg {
    public int status;
    public String statusText;
    public UpdateMobileNoMsgRsp()
    {
        msgType = MsgType.UpdateMobileNoMsgRsp;
    }
}
