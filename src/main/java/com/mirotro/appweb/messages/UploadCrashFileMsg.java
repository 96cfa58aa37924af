/*
 * Crash report upload that pairs a user ID with the crash file's raw bytes.
 */
package com.mirotro.appweb.messages;

public class UploadCrashFileMsg extends AcmMsg {
    public String userId; //用户ID
    public byte[] fileData;

    public UploadCrashFileMsg()
    {
        msgType = MsgType.UploadCrashFileMsg;
    }
}
