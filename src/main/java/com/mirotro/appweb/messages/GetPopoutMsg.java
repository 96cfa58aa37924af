/*
 * Carries userId and commId in an AcmMsg typed GetPopoutMsg at construction.
 */
package com.mirotro.appweb.messages;

public class GetPopoutMsg extends AcmMsg     {
    public String  userId;
    public String  commId;

    public GetPopoutMsg()
    {
        msgType = MsgType.GetPopoutMsg;
    }
}
