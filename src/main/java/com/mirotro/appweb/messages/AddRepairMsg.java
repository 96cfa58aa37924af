/*
 * Pairs a userId with one Repair; the constructor sets only msgType.
 */
package com.mirotro.appweb.messages;

import com.mirotro.appweb.data.Repair;

public class AddRepairMsg extends AcmMsg{
    public String userId;
    public Repair repair;
    public AddRepairMsg() {
        msgType = MsgType.AddRepairMsg;
    }
}
