/*
 * Response stamped LoadAllAreasMsgRsp carrying an Area list, null until filled.
 */
package com.mirotro.appweb.messages;

import com.mirotro.appweb.data.Area;

import java.util.ArrayList;

public class LoadAllAreasMsgRsp extends AcmMsg {

	public ArrayList<Area> areaList;
	
	public LoadAllAreasMsgRsp() {
		msgType = MsgType.LoadAllAreasMsgRsp;
	}
	
}
