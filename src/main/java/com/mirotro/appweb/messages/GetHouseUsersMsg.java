/*
 * Carries userId and houseId in an AcmMsg typed GetHouseUsersMsg at construction.
 */
package com.mirotro.appweb.messages;

public class GetHouseUsersMsg extends AcmMsg
{
	public String userId;
	public String houseId;

    public GetHouseUsersMsg()
    {
        msgType = MsgType.GetHouseUsersMsg;
    }
}
