/*
 * Call request message whose text form carries call type, number, caller name and both party IDs,
 * but not userId.
 */
package com.mirotro.appweb.messages;

public class VTApplyMsg extends AcmMsg {
    public String userId;
    public int callType;
    public String callNo;
    public String callerName;
    public String callerId;
    public String calleeId;

    public VTApplyMsg()
    {
        msgType = MsgType.VTApplyMsg;
    }

    @Override
    public String getUserMsgContent()
    {
        // userId is left out here, so the string has six parts: "v1" followed by five fields in
        // this order.
        StringBuilder sb = new StringBuilder();
        sb.append("v1");
        sb.append("|");
        sb.append(callType);
        sb.append("|");
        sb.append(callNo);
        sb.append("|");
        sb.append(callerName);
        sb.append("|");
        sb.append(callerId);
        sb.append("|");
        sb.append(calleeId);
        return sb.toString();
    }

    @Override
    public void parseUserMsgContent(String content)
    {
        // Reads the same six-part layout and skips the "v1" tag at index 0; userId keeps whatever
        // value it had before parsing.
        String[] bodyParts = content.split("\\|", -1);
        int part = 0;
        callType = Integer.parseInt(bodyParts[++part]);
        callNo = bodyParts[++part];
        callerName = bodyParts[++part];
        callerId = bodyParts[++part];
        calleeId = bodyParts[++part];
    }
}
