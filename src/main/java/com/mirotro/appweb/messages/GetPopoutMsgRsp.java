/*
 * Carries one Popout object in an AcmMsg whose constructor sets msgType to GetPopoutMsgRsp.
 */
package com.mirotro.appweb.messages;

import com.mirotro.appweb.data.Popout;

public class GetPopoutMsgRsp extends AcmMsg {
    public Popout popout;
    public GetPopoutMsgRsp()
    {
        msgType = MsgType.GetPopoutMsgRsp;
    }
}
