/*
 * Response stamped GetUnitHousesMsgRsp holding a House list, null until a caller assigns it.
 */
package com.mirotro.appweb.messages;

import com.mirotro.appweb.data.House;

import java.util.ArrayList;

public class GetUnitHousesMsgRsp extends AcmMsg {
	public ArrayList<House> houseList;
	public GetUnitHousesMsgRsp() {
		msgType = MsgType.GetUnitHousesMsgRsp;
	}
}
