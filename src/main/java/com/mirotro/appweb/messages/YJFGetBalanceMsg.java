/*
 * Balance query request that carries only the user ID; the constructor stamps the type.
 */
package com.mirotro.appweb.messages;

public class YJFGetBalanceMsg extends AcmMsg {
    public String userId;
    public YJFGetBalanceMsg()
    {
        msgType = MsgType.YJFGetBalanceMsg;
    }
}
