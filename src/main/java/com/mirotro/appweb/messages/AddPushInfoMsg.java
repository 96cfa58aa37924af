/*
 * Carries userId, manName, manType, brand, model, devicedId and pushToken; unlike most of these
 * messages, its constructor sets each string to empty and manType to 0, so none starts null.
 */
package com.mirotro.appweb.messages;

public class AddPushInfoMsg extends AcmMsg {
    public String userId;
    public String manName;
    public int manType;
    public String brand;
    public String model;
    public String devicedId;
    public String pushToken;

    public AddPushInfoMsg() {
        msgType = MsgType.AddPushInfoMsg;
        userId = "";
        manName = "";
        manType = 0;
        brand = "";
        model = "";
        devicedId = "";
        pushToken = "";
    }
}
