/*
 * Field-free notice whose constructor sets msgType to a numeric code directly.
 */
package com.mirotro.appweb.messages;

public class WGFNotifyOverdueFeeMsg extends AcmMsg {

    public WGFNotifyOverdueFeeMsg()
    {
        msgType = 2503;
    }
}
