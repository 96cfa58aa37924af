/*
 * Pairs a userId with one VisitorShare; the constructor sets only msgType.
 */
package com.mirotro.appweb.messages;

import com.mirotro.appweb.data.VisitorShare;

public class AddVisitorShareMsg extends AcmMsg{
    public String userId;
    public VisitorShare share;

    public AddVisitorShareMsg() {
        msgType = MsgType.AddVisitorShareMsg;
    }
}
