/*
 * Sends a heartbeat through the shared HeartbeatSender every 10 s while the device reports a
 * connected network. start replaces any running timer with a new one whose first ping comes after
 * 1 ms, and stop cancels it. Each ping checks connectivity first. A successful check resets the
 * failure count, and after four checks in a row without a network the timer is cancelled.
 */
package com.mirotro.app_android.messaging;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import com.mirotro.app_android.base.BaseApplication;

import java.util.Timer;
import java.util.TimerTask;

//连接会话管理
public class SessionManager {
    public HeartbeatSender sender;  //检测发送类
    private Timer timer = null;     //定时器
    private int failCount = 0;      //发送失败的次数

    //开始连接会话-启动定时器
    public void start() {
        try {
            // Cancelling first stops older timers from continuing to ping after repeated starts; a
            // cancelled Timer cannot be reused, so a new one is created each time.
            if (this.timer != null)
                this.timer.cancel();
            TimerTask task = new SessionPingTask(this);
            timer = new Timer();
            this.timer.schedule(task, 1, 10000);
        } catch (Exception e) {
            Log.e("SessionManager", "start Error!"+e.getMessage());
        }
    }

    //停止连接会话-停用定时器
    public void stop() {
        try {
            if (this.timer != null)
                this.timer.cancel();
        } catch (Exception e) {
            Log.e("SessionManager", "stop Error!"+e.getMessage());
        }
    }

    //定时检测发包，并判断网络状态
    final void pingSession() {
        try {
            if (isNetworkAvailable()) { //判断网络状态是否正常
                // The count measures consecutive failures, so a single successful check clears it.
                this.failCount = 0;
                this.sender.sendPingMessage();
            } else {
                this.failCount++;
                if (this.failCount > 3) { //失败超过3次后，停止发送心跳包
                    this.failCount = 0;
                    this.stop();
                }
            }
        } catch (Exception e) {
            Log.e("SessionManager", "performSessionPing error!"+e.getMessage());
        }
    }

    //判断是否有网络连接
    private boolean isNetworkAvailable(){
        boolean available = false;
        Context con = BaseApplication.getAppContext();
        ConnectivityManager manager = (ConnectivityManager)con.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        //检测是否能够获取网络状态方法
        if(info != null && info.isConnected() && info.getState() == NetworkInfo.State.CONNECTED){
            available = true;//状态可用
        }
        return available;
    }
}
