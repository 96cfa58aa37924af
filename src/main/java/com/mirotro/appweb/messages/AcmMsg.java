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
}
