/*
 * Repair status notice that writes itself as pipe-separated text and reads the same layout back
 * into its two fields.
 */
package com.mirotro.appweb.messages;

public class RepairStatusNotifyMsg extends AcmMsg {
    public String repairId;
    public int notifyType;
    public RepairStatusNotifyMsg()
    {
        msgType = MsgType.RepairStatusNotifyMsg;
    }

    @Override
    public String getUserMsgContent()
    {
        // Produces "v1|repairId|notifyType", so R7 and 2 give "v1|R7|2"; a null repairId is
        // written as the text "null".
        StringBuilder sb = new StringBuilder();
        sb.append("v1");
        sb.append("|");
        sb.append(repairId);
        sb.append("|");
        sb.append(notifyType);
        return sb.toString();
    }

    @Override
    public void parseUserMsgContent(String content)
    {
        // Index 0 holds the "v1" tag, and the pre-increment skips it; fewer than three parts or a
        // non-numeric notifyType throws.
        String[] bodyParts = content.split("\\|", -1);
        int part = 0;
        repairId = bodyParts[++part];
        notifyType = Integer.parseInt(bodyParts[++part]);
    }

}
