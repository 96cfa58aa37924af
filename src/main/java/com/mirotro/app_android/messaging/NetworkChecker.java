/*
 * Tracks connectivity and the local IPv4 address, and keeps a UDP socket and the heartbeat session
 * in step with them. onNetworkChange runs one check and then starts a timer, or resets the
 * existing one, that repeats the check every 3 s; the timer stops itself after six runs since the
 * last reset. While the network is connected, a changed address or a closed socket leads to a new
 * socket being given to both receiver and sender, and the session pings are restarted. On a
 * disconnected check where failCount exceeds 5, the socket is taken from both ends and the pings
 * stop.
 */
package com.mirotro.app_android.messaging;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import com.mirotro.app_android.base.BaseApplication;

import java.net.DatagramSocket;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Enumeration;
import java.util.Timer;
import java.util.TimerTask;

//网络连接监测
public class NetworkChecker {

    public MessageReceiver receiver;
    public HeartbeatSender sender;
    public SessionManager sessionManager;

    private boolean connected;//整个系统连接状态
    private int networkType;  //网络连接类型
    /**
     * Address packed into an int; it is 0 when there is no connection or no address is found.
     */
    private int localIp;      //当前IP地址
    /**
     * Starts at 0, so the first connected check that resolves a non-zero address creates a socket.
     */
    private int boundIp = 0;  //当前绑定到socket的IP地址
    private DatagramSocket socket; //UDP套接字
    int failCount = 0;        //网络连接尝试次数的计数器
    Timer timer = null;       //用于反复尝试连接网络的定时器

    public void onNetworkChange(){
        try{
            checkNetwork();         //验证网络状态是否变化
            startTimer();           //启动定时器
        }catch (Exception e) {
            Log.e("NetworkChecker", "onNetworkChange error!"+e.getMessage());
        }
    }

    //验证网络状态
    final void checkNetwork(){
        updateNetworkState();

        // startSession runs on every connected check, and each call replaces the session timer, so
        // a ping goes out about 1 ms after every check.
        if(connected){
            if(localIp != boundIp){
                rebindSocket();
            }else{
                DatagramSocket sock = this.socket;
                if(sock != null && sock.isClosed())
                    rebindSocket();
            }
            startSession();
        }else{
            // failCount is raised only by NetworkCheckTask, so teardown happens on the timer's
            // sixth run rather than on the first disconnected check.
            if(this.failCount > 5){
                unbindSocket();
                stopSession();
            }
        }

    }

    private void startTimer(){
        // An existing timer is kept and only its run count is reset, which gives it six more runs.
        if(this.timer == null){
            TimerTask task = new NetworkCheckTask(this);
            failCount = 0;
            timer = new Timer();
            // The first check comes after 1 s and the rest every 3 s, so the six-run limit covers
            // about 1 + 5 × 3 = 16 s.
            timer.schedule(task,1000,3000);
        }else{
            this.failCount = 0;
        }
    }

    private void rebindSocket(){
        try {
            // The new socket binds to the wildcard address on any free port; the recorded IP
            // serves only to detect later address changes. receiver.setSocket closes the socket it
            // held before.
            DatagramSocket newSock = new DatagramSocket();
            this.boundIp = this.localIp;
            this.socket = newSock;
            this.receiver.setSocket(this.socket);
            this.sender.setSocket(this.socket);
        } catch (Exception e) {
            System.err.println("Config Socket Error!" + e.getMessage());
        }
    }

    //解除socket绑定
    private void unbindSocket() {
        // receiver.setSocket also closes the socket it held, which is the one stored here; because
        // that socket is now closed, the next connected check rebinds even if the address has not
        // changed.
        this.receiver.setSocket(null);
        this.sender.setSocket(null);
    }

    //开始连接session
    private void startSession() {
        this.sessionManager.start();
    }

    //终止会话session
    private void stopSession() {
        this.sessionManager.stop();
    }

    //更新网络连接类型
    private void updateNetworkState() {
        //初始化状态
        this.connected = false;
        this.networkType = -1;
        this.localIp=0;

        //定义网络管理类
        ConnectivityManager manager=(ConnectivityManager) BaseApplication.getAppContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        //获取网络连接状态
        NetworkInfo info=manager.getActiveNetworkInfo();
        // Counts as connected only when the active network reports isConnected and its state is
        // CONNECTED.
        if(info!=null && info.isConnected() && info.getState()== NetworkInfo.State.CONNECTED){
            connected=true;//更新网络连接状态
        }

        //若网络已连接，则更新网络连接类型
        if(connected){
            //检查手机的数据连接
            info=manager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            if(info!=null && info.isConnected() && info.getState()== NetworkInfo.State.CONNECTED){
                //更新网络连接类型
                networkType=ConnectivityManager.TYPE_MOBILE;
            }
            // Mobile is checked first and wins when both mobile and Wi-Fi report connected.
            if(networkType!=ConnectivityManager.TYPE_MOBILE){
                info=manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                if(info!=null && info.isConnected() && info.getState()== NetworkInfo.State.CONNECTED){
                    //更新网络连接类型
                    networkType=ConnectivityManager.TYPE_WIFI;
                }
            }
            // Other connected network types leave localIp at 0.
            if(networkType==ConnectivityManager.TYPE_MOBILE ||networkType==ConnectivityManager.TYPE_WIFI){
                localIp=resolveLocalIp();
            }
        }
    }

    //解析本地IP
    private int resolveLocalIp(){
        try {
            Enumeration<NetworkInterface> en=NetworkInterface.getNetworkInterfaces();
            while (en.hasMoreElements()){
                NetworkInterface intf=en.nextElement();
                Enumeration<InetAddress> enIp=intf.getInetAddresses();
                while (enIp.hasMoreElements()){
                    InetAddress inetAddress=enIp.nextElement();
                    // Returns the first non-loopback IPv4 address in enumeration order; any error,
                    // or no match, yields 0.
                    if(!inetAddress.isLoopbackAddress() && (inetAddress instanceof Inet4Address)){
                        String  ipa=inetAddress.getHostAddress().toString();
                        return ipToInt(ipa);
                    }
                }
            }
        }catch (Exception e){

        }
        return 0;
    }

    //IP地址转换成数值
    private int ipToInt(String strIp){
        String[] ss = strIp.split("\\.");
        int ip = (Integer.parseInt(ss[0]) << 24) + (Integer.parseInt(ss[1]) << 16)
                + (Integer.parseInt(ss[2]) << 8) + Integer.parseInt(ss[3]);
        return ip;
    }

}
