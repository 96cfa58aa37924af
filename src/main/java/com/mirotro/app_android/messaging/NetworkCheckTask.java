/*
 * Periodic task for NetworkChecker. Each run increments failCount and then rechecks the network.
 * The run that brings failCount to 6 resets it and cancels and clears the timer, so that
 * startTimer can create a new one.
 */
package com.mirotro.app_android.messaging;

import java.util.TimerTask;

//网络监测定时器
//用于监测网络状态
class NetworkCheckTask extends TimerTask{
    final NetworkChecker checker;
    //构造函数
    NetworkCheckTask(NetworkChecker checker){
        this.checker = checker;
    }

    @Override
    public void run(){
        checker.failCount++;
        checker.checkNetwork();
        if(checker.failCount > 5){
            checker.failCount = 0;
            checker.timer.cancel();
            checker.timer = null;
        }
    }
}
