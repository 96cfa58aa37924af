/*
 * Builds the UDP messaging parts and wires them together. The heartbeat sender is shared by the
 * session manager and the network checker, and the checker also holds the receiver so it can hand
 * a new socket to both ends. init must run before any other method, because the others use the
 * objects it creates. start launches the listening thread and runs a first network check, which
 * also starts the periodic checks.
 */
package com.mirotro.app_android.messaging;

import android.util.Log;

public class MessagingSystem {

    public MessageReceiver receiver;
    public HeartbeatSender sender;  //检测发送类
    public SessionManager sessionManager;//连接会话管理类
    public NetworkChecker networkChecker;//网络检测类
    public MessageListener listener;    //消息接口


    //消息通信系统初始化
    public boolean init() {
        // No step here reports failure, so the result is true.
        boolean ret = true;
        this.receiver = new MessageReceiver();
        this.sender = new HeartbeatSender();
        this.sessionManager = new SessionManager();
        this.networkChecker = new NetworkChecker();
        this.sessionManager.sender = this.sender;
        this.networkChecker.receiver = this.receiver;
        this.networkChecker.sender = this.sender;
        this.networkChecker.sessionManager = this.sessionManager;
        return ret;
    }

    //系统启动
    public void start() {
        this.receiver.start();
        this.networkChecker.onNetworkChange();
    }

    //系统停止
    public void stop() {
        // Only the receiver is stopped; the timers run by the checker and the session manager are
        // left as they are.
        this.receiver.stop();
    }

    //设置检测连接参数
    public void setPostData(String userId, String sessionId) {
        try {
            this.sender.setPostData(userId, sessionId);
        } catch (Exception e) {
            Log.e("MessagingSystem", "setPostData error!"+e.getMessage());
        }
    }

    //设置服务器地址
    public void setServerAddress(String ip, int port) {
        try {
            // A null or empty ip, or a port that is not positive, is ignored, and any earlier
            // address stays in place.
            if (ip != null && ip.length() != 0 && port > 0) {
                this.sender.setServerAddress(ip, port);
                return;
            }
        } catch (Exception e) {
            Log.e("MessagingSystem", "setServerAddress error!"+e.getMessage());
        }
    }

    //设置消息接口
    public void setListener(MessageListener listener) {
        this.listener = listener;
        // Also given to the receiver, which is the object that actually calls it.
        this.receiver.listener = listener;
    }

}
