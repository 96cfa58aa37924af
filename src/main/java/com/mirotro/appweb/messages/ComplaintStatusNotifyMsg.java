/*
 * Notification holding a complaintId and an int notifyType, written to pipe-joined text by
 * getUserMsgContent and read back by parseUserMsgContent.
 */
package com.mirotro.appweb.messages;

/**
 * 投诉处理状态消息通知请求
 */

public class ComplaintStatusNotifyMsg extends AcmMsg {
    public String complaintId;
    public int notifyType;

    public ComplaintStatusNotifyMsg() {
        msgType = MsgType.ComplaintStatusNotifyMsg;
    }

    /**
     * For complaintId "c7" and notifyType 2 this yields "v1|c7|2".
     */
    public String getUserMsgContent() {
        String retValue = "v1";
        retValue += "|" + complaintId;
        retValue += "|" + notifyType;
        return retValue;
    }

    // 格式: 版本|complaintId|notifyType，跳过版本字段
    public void parseUserMsgContent(String userMsgContent) {
        String[] data = userMsgContent.split("\\|",-1);
        int pos = 0;
        complaintId = data[++pos];
        // Throws NumberFormatException when the third field is not an integer, after complaintId
        // is already set.
        notifyType = Integer.parseInt(data[++pos]);
    }
}
