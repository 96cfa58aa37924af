/*
 * Callback whose onMessage is called by MessageReceiver when a notification datagram arrives.
 */
package com.mirotro.app_android.messaging;

//消息到达时调用的回调类
public class MessageListener {
    //消息到达时的通知方法
    public void onMessage() {
        throw null;
    }
}
