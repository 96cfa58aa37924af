/*
 * Call-answer message that serializes its six fields as pipe-separated text tagged "v1" and parses
 * the identical layout back.
 */
package com.mirotro.appweb.messages;

public class VTAnswerMsg extends AcmMsg {
    public String userId;
    public int callType;
    public String callNo;
    public String callerId;
    public String calleeId;
    public String answer;

    public VTAnswerMsg()
    {
        msgType = MsgType.VTAnswerMsg;
    }

    @Override
    public String getUserMsgContent()
    {
        // For example userId u1, callType 1, callNo c9, callerId a, calleeId b and answer x
        // produce "v1|u1|1|c9|a|b|x"; nulls become "null".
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
        sb.append(answer);
        return sb.toString();
    }

    @Override
    public void parseUserMsgContent(String content)
    {
        // The -1 limit keeps empty trailing parts, and the "v1" tag at index 0 is skipped by
        // pre-increment; fewer than seven parts throws, and a '|' inside answer moves the tail
        // into parts that are never read.
        String[] bodyParts = content.split("\\|", -1);
        int part = 0;
        userId = bodyParts[++part];
        callType = Integer.parseInt(bodyParts[++part]);
        callNo = bodyParts[++part];
        callerId = bodyParts[++part];
        calleeId = bodyParts[++part];
        answer = bodyParts[++part];
    }
}
