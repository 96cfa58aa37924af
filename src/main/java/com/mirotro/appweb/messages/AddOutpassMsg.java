/*
 * Pairs a userId with one Outpass; the constructor sets only msgType.
 */
package com.mirotro.appweb.messages;

import com.mirotro.appweb.data.Outpass;

public class AddOutpassMsg extends AcmMsg{
    public String userId;
    public Outpass outpass;

    public AddOutpassMsg() {
        msgType = MsgType.AddOutpassMsg;
    }
}
