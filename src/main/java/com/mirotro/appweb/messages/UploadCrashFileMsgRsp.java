/*
 * Reply to a crash file upload that carries only an integer status.
 */
package com.mirotro.appweb.messages;

public class UploadCrashFileMsgRsp extends AcmMsg {
    public int status;
    public UploadCrashFileMsgRsp()
    {
        msgType = MsgType.UploadCrashFileMsgRsp;
    }
}
