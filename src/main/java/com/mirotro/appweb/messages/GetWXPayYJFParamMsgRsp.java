/*
 * Reply stamped GetWXPayYJFParamMsgRsp with the same status, commCode, time stamp, order number,
 * textual amount and notify URL fields.
 */
package com.mirotro.appweb.messages;

public class GetWXPayYJFParamMsgRsp extends AcmMsg {
	public int status;
	public String statusText;
	public String commCode;
	public String timeStamp;
	public String payOrderNo;
	public String amount;
	public String notifyUrl;
	public GetWXPayYJFParamMsgRsp() {
		msgType = MsgType.GetWXPayYJFParamMsgRsp;
	}
}
