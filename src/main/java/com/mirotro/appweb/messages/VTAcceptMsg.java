/*
 * Call-accept message that writes its six fields as pipe-separated text after a "v1" tag and
 * parses that same order back.
 */
package com.mirotro.appweb.messages;

public class VTAcceptMsg extends AcmMsg {
    public String userId;
    public int callType;
    public String callNo;
    public String callerId;
    public String calleeId;
    public boolean accepted;
    public VTAcceptMsg()
    {
        msgType = MsgType.VTAcceptMsg;
    }

    @Override
    public String getUserMsgContent()
    {
        // Field order here must match the parse method; a '|' inside any field value would shift
        // every later field.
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
        // The boolean is appended as "true" or "false", which Boolean.parseBoolean reads back
        // unchanged.
        sb.append(accepted);
        return sb.toString();
    }

    @Override
    public void parseUserMsgContent(String content)
    {
        // The -1 limit keeps trailing empty parts, and pre-increment skips the "v1" tag at index
        // 0; fewer than seven parts throws, as does a non-numeric callType.
        String[] bodyParts = content.split("\\|", -1);
        int part = 0;
        userId = bodyParts[++part];
        callType = Integer.parseInt(bodyParts[++part]);
        callNo = bodyParts[++part];
        callerId = bodyParts[++part];
        calleeId = bodyParts[++part];
        // Boolean.parseBoolean returns false for any text other than "true", ignoring case, so
        // malformed input reads as not accepted.
        accepted = Boolean.parseBoolean(bodyParts[++part]);
    }

}
