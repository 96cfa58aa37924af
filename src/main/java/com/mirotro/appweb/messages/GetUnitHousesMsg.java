/*
 * Request stamped GetUnitHousesMsg, carrying a user id and a unit id.
 */
package com.mirotro.appweb.messages;

public class GetUnitHousesMsg extends AcmMsg {
	public String userId;
	public String unitId;
	public GetUnitHousesMsg() {
		msgType = MsgType.GetUnitHousesMsg;
	}
}
