/*
 * Same layout as AddComplaintMsgRsp and AddOutpassMsgRsp: status, statusText and four tImage and
 * cImage path and id lists, null until assigned.
 */
package com.mirotro.appweb.messages;

import java.util.ArrayList;

public class AddRepairMsgRsp extends AcmMsg {
    public int status;
    public String statusText;

    public ArrayList<String> timagePathList;     //返回tImage文件路径
    public ArrayList<String> cimagePathList;     //返回cImage文件路径
    public ArrayList<String> timageIdList;       //返回tImage文件Id
    public ArrayList<String> cimageIdList;       //返回cImage文件Id

    public AddRepairMsgRsp() {
        msgType = MsgType.AddRepairMsgRsp;
    }
}
