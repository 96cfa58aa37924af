/*
 * Reply with status and statusText under the AddMyHouseMsgRsp type code.
 */
package com.mirotro.appweb.messages;

public class AddMyHouseMsgRsp extends AcmMsg{
    public int status;
    public String statusText;

    public AddMyHouseMsgRsp() {
        msgType = MsgType.AddMyHouseMsgRsp;
    }
}
