/*
 * Busy signal for a call, encoded as "v1" plus five pipe-separated fields, with bean-style
 * accessors over the same public fields.
 */
package com.mirotro.appweb.messages;

public class VTBusyMsg extends AcmMsg {
    public String userId;
    public int callType;
    public String callNo;
    public String callerId;
    public String calleeId;

    public VTBusyMsg()
    {
        msgType = MsgType.VTBusyMsg;
    }

    @Override
    public String getUserMsgContent()
    {
        // The order userId, callType, callNo, callerId, calleeId must stay in step with
        // parseUserMsgContent below.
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
        return sb.toString();
    }

    @Override
    public void parseUserMsgContent(String content)
    {
        // The -1 limit keeps empty trailing parts, and pre-increment skips the "v1" tag at index
        // 0. Input with fewer than six parts throws ArrayIndexOutOfBoundsException, and a
        // non-numeric callType throws NumberFormatException.
        String[] bodyParts = content.split("\\|", -1);
        int part = 0;
        userId = bodyParts[++part];
        callType = Integer.parseInt(bodyParts[++part]);
        callNo = bodyParts[++part];
        callerId = bodyParts[++part];
        calleeId = bodyParts[++part];
    }

    /**
     * These getters and setters read and write the same public fields used by the text encoding,
     * so either access path gives the same state.
     */
    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getCallType() {
        return callType;
    }

    public void setCallType(int callType) {
        this.callType = callType;
    }

    public String getCallNo() {
        return callNo;
    }

    public void setCallNo(String callNo) {
        this.callNo = callNo;
    }

    public String getCallerId() {
        return callerId;
    }

    public void setCallerId(String callerId) {
        this.callerId = callerId;
    }

    public String getCalleeId() {
        return calleeId;
    }

    public void setCalleeId(String calleeId) {
        this.calleeId = calleeId;
    }
}
