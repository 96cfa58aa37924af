/*
 * Pairs a userId with one Feedback object; the constructor sets only msgType.
 */
package com.mirotro.appweb.messages;

import com.mirotro.appweb.data.Feedback;

public class AddFeedbackMsg extends AcmMsg{
    public String userId;
    public Feedback feedback;

    public AddFeedbackMsg() {
        msgType = MsgType.AddFeedbackMsg;
    }
}
