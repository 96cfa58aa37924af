/*
 * Carries a raw byte array as its only payload in an AcmMsg typed GetAvatarMsgRsp at construction.
 */
package com.mirotro.appweb.messages;

public class GetAvatarMsgRsp extends AcmMsg
{
    public byte[] data;

    public GetAvatarMsgRsp()
    {
        msgType = MsgType.GetAvatarMsgRsp;
    }
}
