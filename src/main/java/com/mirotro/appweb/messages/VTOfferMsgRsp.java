/*
 * Reply to a call offer; it has no fields and only stamps the type.
 */
package com.mirotro.appweb.messages;

public class VTOfferMsgRsp extends AcmMsg {

    public VTOfferMsgRsp()
    {
        msgType = MsgType.VTOfferMsgRsp;
    }
}
