package com.mirotro.appweb.messages;

/**
 * Header shared by every message; subclasses change only msgType in their constructors.
 */
public class AcmMsg {
    public String msgId;
    public short msgType;
    public long msgTime;
    public byte msgVersion;

    public AcmMsg() {
        // msgId starts empty rather than null, and msgVersion starts at 1.
        msgId = "";
        msgType = 0;
        msgTime = 0;
        msgVersion = 1;
    }

    /** Body as stored user-message text; the notify and VT messages override this, others have none. */
    public String getUserMsgContent() {
        return "";
    }

    /** Reads back the text of getUserMsgContent; a message without such text ignores it. */
    public void parseUserMsgContent(String content) {
    }
}
