/*
 * Carries versionCode, versionName, downloadURL, releaseContent, a long updataTime and an int
 * compelUpdate in an AcmMsg typed GetAppVersionMsgRsp at construction.
 */
package com.mirotro.appweb.messages;

public class GetAppVersionMsgRsp extends AcmMsg
{
    public int versionCode;
    public String versionName;
    public String downloadURL;
    public String releaseContent;
    public long updataTime;
    public int compelUpdate;

    public GetAppVersionMsgRsp()
    {
        msgType = MsgType.GetAppVersionMsgRsp;
    }
}
