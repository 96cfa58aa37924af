/*
 * Response stamped GetUnitCategoriesMsgRsp whose payload is a list of UnitCategory entries, null
 * until a caller fills it.
 */
package com.mirotro.appweb.messages;

import com.mirotro.appweb.data.UnitCategory;

import java.util.ArrayList;

public class GetUnitCategoriesMsgRsp extends AcmMsg {
	public ArrayList<UnitCategory> categoryList;

	public GetUnitCategoriesMsgRsp() {
		msgType = MsgType.GetUnitCategoriesMsgRsp;
	}
}
