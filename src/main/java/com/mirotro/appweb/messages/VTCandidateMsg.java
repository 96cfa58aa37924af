/*
 * Connection candidate message for a call, sent as "v1" plus eight pipe-separated fields, with sdp
 * placed last.
 */
package com.mirotro.appweb.messages;

public class VTCandidateMsg extends AcmMsg {
    public String userId;
    public int callType;
    public String callNo;
    public String callerId;
    public String calleeId;
    public String sdp;
    public String sdpMid;
    public int sdpMLineIndex;
    public VTCandidateMsg()
    {
        msgType = MsgType.VTCandidateMsg;
    }

    @Override
    public String getUserMsgContent()
    {
        // The text order is userId, callType, callNo, callerId, calleeId, sdpMid, sdpMLineIndex,
        // sdp. This differs from the field declaration order, so parse must follow this order, not
        // the declarations.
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
        sb.append(sdpMid);
        sb.append("|");
        sb.append(sdpMLineIndex);
        sb.append("|");
        sb.append(sdp);
        return sb.toString();
    }

    @Override
    public void parseUserMsgContent(String content)
    {
        // Both callType and sdpMLineIndex go through Integer.parseInt, so either one being
        // non-numeric throws. Because split runs with -1 across the whole string, a '|' inside sdp
        // leaves only the text before it in sdp.
        String[] bodyParts = content.split("\\|", -1);
        int part = 0;
        userId = bodyParts[++part];
        callType = Integer.parseInt(bodyParts[++part]);
        callNo = bodyParts[++part];
        callerId = bodyParts[++part];
        calleeId = bodyParts[++part];
        sdpMid = bodyParts[++part];
        sdpMLineIndex = Integer.parseInt(bodyParts[++part]);
        sdp = bodyParts[++part];
    }
}
