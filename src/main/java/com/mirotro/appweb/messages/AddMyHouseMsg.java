/*
 * Same shape as AddHouseUserMsg, a userId plus a HouseUser, under its own msgType.
 */
package com.mirotro.appweb.messages;

import com.mirotro.appweb.data.HouseUser;

public class AddMyHouseMsg extends AcmMsg{
    public String userId;
    public HouseUser houseUser;

    public AddMyHouseMsg() {
        msgType = MsgType.AddMyHouseMsg;
    }
}
