/*
 * Notification holding commId and announceId that round-trips through pipe-joined text, written by
 * getUserMsgContent and read back by parseUserMsgContent.
 */
package com.mirotro.appweb.messages;

/**
 * 公告消息通知
 */

public class AnnounceNotifyMsg extends AcmMsg {
    public String commId;
    public String announceId;

    public AnnounceNotifyMsg() {
        msgType = MsgType.AnnounceNotifyMsg;
    }

    /**
     * Builds "v1|commId|announceId"; a null field is written as the text "null".
     */
    public String getUserMsgContent() {
        String retValue = "v1";
        retValue += "|" + commId;
        retValue += "|" + announceId;
        return retValue;
    }

    // 格式: 版本|commId|announceId，跳过版本字段
    public void parseUserMsgContent(String userMsgContent) {
        // The -1 limit keeps empty trailing fields, so an empty announceId still yields three
        // parts.
        String[] data = userMsgContent.split("\\|",-1);
        int pos = 0;
        commId = data[++pos];
        announceId = data[++pos];
    }
}
