/*
 * Remote door-open request naming a user, a check value and a device list string; the constructor
 * stamps the message type.
 */
package com.mirotro.appweb.messages;

public class RemoteOpenDoorMsg extends AcmMsg {
    public String userId;      //用户ID
    public String identifier;  //验证码
    public String deviceIds;   //设备编号：可以是多个, 多个设备之间用分号分隔。

    public RemoteOpenDoorMsg()
    {
        msgType = MsgType.RemoteOpenDoorMsg;
    }
}
