/*
 * Reply with no fields of its own; its constructor only sets msgType.
 */
package com.mirotro.appweb.messages;

public class AccessRightChangeMsgRsp extends AcmMsg{
    public AccessRightChangeMsgRsp() { msgType = MsgType.AccessRightChangeMsgRsp; }
}
