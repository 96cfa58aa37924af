/*
 * Request pairing a userId with a HouseUser; the constructor sets only msgType.
 */
package com.mirotro.appweb.messages;

import com.mirotro.appweb.data.HouseUser;

/**
 * 新增房屋住户请求
 */
public class AddHouseUserMsg extends AcmMsg{
    public String userId;
    public HouseUser houseUser;

    public AddHouseUserMsg() {
        msgType = MsgType.AddHouseUserMsg;
    }
}
