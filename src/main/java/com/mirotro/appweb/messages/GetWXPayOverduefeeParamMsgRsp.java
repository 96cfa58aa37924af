/*
 * Reply stamped GetWXPayOverduefeeParamMsgRsp with an integer status and its text, plus commCode,
 * time stamp, order number, amount as text and notify URL.
 */
package com.mirotro.appweb.messages;

public class GetWXPayOverduefeeParamMsgRsp extends AcmMsg {
	public int status;
	public String statusText;
	public String commCode;
	public String timeStamp;
	public String payOrderNo;
	public String amount;
	public String notifyUrl;
	public GetWXPayOverduefeeParamMsgRsp() {
		msgType = MsgType.GetWXPayOverduefeeParamMsgRsp;
	}
}
