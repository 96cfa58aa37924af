/*
 * Carries two id strings, userId and getUserId, in an AcmMsg typed GetAvatarMsg at construction.
 */
package com.mirotro.appweb.messages;

public class GetAvatarMsg extends AcmMsg
{
    public String userId;
    public String getUserId;

    public GetAvatarMsg()
    {
        msgType = MsgType.GetAvatarMsg;
    }
}
