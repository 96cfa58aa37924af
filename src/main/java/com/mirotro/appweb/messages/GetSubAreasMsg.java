/*
 * Carries userId and parentId in an AcmMsg typed GetSubAreasMsg at construction.
 */
package com.mirotro.appweb.messages;

public class GetSubAreasMsg extends AcmMsg
{
	public String userId;
	public String parentId;

    public GetSubAreasMsg()
    {
        msgType = MsgType.GetSubAreasMsg;
    }
}
