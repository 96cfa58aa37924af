/*
 * Reply to a remote door-open request that carries only an integer result status.
 */
package com.mirotro.appweb.messages;

public class RemoteOpenDoorMsgRsp extends AcmMsg {
    //status: 结果状态：1：成功；0：失败
    public int status;

    public RemoteOpenDoorMsgRsp()
    {
        msgType = MsgType.RemoteOpenDoorMsgRsp;
    }
}
