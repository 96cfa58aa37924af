/*
 * Carries payInfo, an int status and statusText in an AcmMsg typed GetAliPayOverduefeeParamMsgRsp
 * at construction.
 */
package com.mirotro.appweb.messages;

public class GetAliPayOverduefeeParamMsgRsp extends AcmMsg
{
	public String payInfo;
	public int status;
	public String statusText;

	public GetAliPayOverduefeeParamMsgRsp()
	{
		msgType = MsgType.GetAliPayOverduefeeParamMsgRsp;
	}
}
