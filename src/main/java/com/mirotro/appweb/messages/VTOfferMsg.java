/*
 * Call offer message that writes "v1" plus six pipe-separated fields, ending with the offer text,
 * and parses them back.
 */
package com.mirotro.appweb.messages;

public class VTOfferMsg extends AcmMsg {
    public String userId;
    public int callType;
    public String callNo;
    public String callerId;
    public String calleeId;
    public String offer;

    public VTOfferMsg()
    {
        msgType = MsgType.VTOfferMsg;
    }

    @Override
    public String getUserMsgContent()
    {
        // For example fields u1, 2, c9, a, b, o give "v1|u1|2|c9|a|b|o"; any null field appears as
        // "null".
        StringBuilder sb = new StringBuilder();
        sb.append("v1");
        sb.append("|");
        sb.append(userId);
        sb.append("|");
        sb.append(callType);
        sb.append("|");
        sb.append(callNo);
        sb.append("|");
        sb.append(callerId);
        sb.append("|");
        sb.append(calleeId);
        sb.append("|");
        sb.append(offer);
        return sb.toString();
    }

    @Override
    public void parseUserMsgContent(String content)
    {
        // The "v1" tag at index 0 is skipped by pre-increment; fewer than seven parts throws, and
        // a '|' inside offer truncates it.
        String[] bodyParts = content.split("\\|", -1);
        int part = 0;
        userId = bodyParts[++part];
        callType = Integer.parseInt(bodyParts[++part]);
        callNo = bodyParts[++part];
        callerId = bodyParts[++part];
        calleeId = bodyParts[++part];
        offer = bodyParts[++part];
    }
}
