/*
 * Request message stamped GetUnitCategoriesMsg, carrying the asking user's id and commId.
 */
package com.mirotro.appweb.messages;

public class GetUnitCategoriesMsg extends AcmMsg {
	public String userId;
	public String commId;
	public GetUnitCategoriesMsg() {
		msgType = MsgType.GetUnitCategoriesMsg;
	}
}
