/*
 * Carries payInfo, an int status and statusText in an AcmMsg typed GetAliPayYJFParamMsgRsp at
 * construction.
 */
package com.mirotro.appweb.messages;

public class GetAliPayYJFParamMsgRsp extends AcmMsg
{
	public String payInfo;
	public int status;
	public String statusText;
	public GetAliPayYJFParamMsgRsp(){msgType = MsgType.GetAliPayYJFParamMsgRsp;}
}
