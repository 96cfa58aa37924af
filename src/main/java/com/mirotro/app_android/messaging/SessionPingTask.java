/*
 * Timer task whose every run calls SessionManager.pingSession; the schedule is set by
 * SessionManager.start.
 */
package com.mirotro.app_android.messaging;

import java.util.TimerTask;

//连接会话保持定时器
//在连接有效时，周期性地给服务器发送信号，表示用户连接有效
class SessionPingTask extends TimerTask{

    final SessionManager manager;

    //构造函数
    SessionPingTask(SessionManager manager){
        this.manager = manager;
    }

    @Override
    public void run(){
        //周期判断是否有网络连接，有就给服务器发送心跳包
        this.manager.pingSession();

    }

}
