/*
 * Thread that runs MessageReceiver.listen and, once that returns, marks the receiver stopped and
 * clears its thread so start can create a new one.
 */
package com.mirotro.app_android.messaging;

//接收消息线程
class ListenThread extends Thread{

    final MessageReceiver receiver;

    //构造函数
    ListenThread(MessageReceiver receiver){
        this.receiver = receiver;
    }

    @Override
    public void run(){
        this.receiver.listen();
        this.receiver.started=false;
        this.receiver.running =false;
        this.receiver.listenThread=null;
    }
}
