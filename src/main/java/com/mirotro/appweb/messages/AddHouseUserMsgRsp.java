/*
 * Reply with status and statusText; the constructor sets only msgType.
 */
package com.mirotro.appweb.messages;

/**
 * 新增房屋住户响应
 */
public class AddHouseUserMsgRsp extends AcmMsg{
    public int status;
    public String statusText;

    public AddHouseUserMsgRsp() {
        msgType = MsgType.AddHouseUserMsgRsp;
    }
}
