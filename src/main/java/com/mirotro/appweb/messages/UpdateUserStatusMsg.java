/*
 * Request that reports a user's online state as an integer flag; the constructor stamps the type.
 */
package com.mirotro.appweb.messages;

public class UpdateUserStatusMsg extends AcmMsg {
    public String userId;
    public int onLine;   //0：离线，1：在线

    public UpdateUserStatusMsg()
    {
        msgType = MsgType.UpdateUserStatusMsg;
    }
}
