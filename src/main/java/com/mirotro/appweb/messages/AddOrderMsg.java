/*
 * Request with userId, one Order, a commId and a couponId; the constructor sets msgType.
 */
package com.mirotro.appweb.messages;

import com.mirotro.appweb.data.Order;

public class AddOrderMsg extends AcmMsg{
    public String userId;
    public Order order;
    public String commId;
    public String couponId;

    public AddOrderMsg() {
        msgType = MsgType.AddOrderMsg;
    }
}
