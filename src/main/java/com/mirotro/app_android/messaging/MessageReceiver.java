/*
 * Listens on a UDP socket in a background thread and calls the listener's onMessage whenever a
 * received datagram's first byte is 1. start creates a ListenThread that loops in listen until
 * running is cleared. While no open socket is set, the loop waits on lock, and setSocket or stop
 * wakes it. stop clears running, wakes the waiting loop, closes the socket to unblock receive,
 * then waits up to about three seconds for the thread to report that it has finished. The socket,
 * the flags and the thread are shared between the caller's thread and the listening thread.
 */
package com.mirotro.app_android.messaging;

import android.util.Log;

import java.net.DatagramPacket;
import java.net.DatagramSocket;

public class MessageReceiver {

    public MessageListener listener;    //消息接口

    Thread listenThread = null;         //线程
    /**
     * Cleared by ListenThread after listen returns; stop polls it to learn that the thread has
     * finished.
     */
    volatile boolean started = false;            //是否启动状态
    /**
     * Loop condition for listen; it is volatile so that a stop called from another thread is seen
     * by the loop.
     */
    volatile boolean running = false;            //是否运行状态
    private byte[] buffer = null;       //缓冲
    private DatagramPacket packet = null;//数据包
    private DatagramSocket socket = null; //UDP套接字
    private Object lock = new Object(); //用于多线程同步


    //构造函数
    public MessageReceiver() {
        this.buffer = new byte[128];
        this.packet = new DatagramPacket(this.buffer, this.buffer.length);
    }

    //启动接收线程
    public void start() {
        // Prevents a second listening thread; started stays true until the previous thread has
        // cleared it.
        if (this.started)
            return;
        this.listenThread = new ListenThread(this);
        this.started = true;
        this.running = true;
        this.listenThread.start();
    }

    //停止接收线程
    public void stop() {
        if (!this.started)
            return;
        this.running = false;
        synchronized (this.lock) {
            this.lock.notify();
        }
        DatagramSocket socket = this.socket;
        if (socket != null)
            socket.close(); // 强制结束IO状态
        // Polls every 10 ms, with idx counting milliseconds, so the limit of 3000 ends after about
        // 300 polls, roughly three seconds; the thread is then interrupted if it is still set.
        int idx = 0;
        while (this.started && idx < 3000) {
            try {
                Thread.sleep(10);
            } catch (Exception e) {
            }
            idx += 10;
        }
        if (this.listenThread != null)
            this.listenThread.interrupt();
    }

    //配置空间
    public void setSocket(DatagramSocket _socket) {
        DatagramSocket temp = this.socket;
        // The old socket is closed first so that a receive blocked on it throws; the loop then
        // either reads the new socket or waits until the notify below wakes it.
        if (temp != null && !temp.isClosed()) {
            try {
                this.socket.close();
            } catch (Exception e) {
                Log.e("MessageReceiver", "setSocket error!"+e.getMessage());
            }
        }
        this.socket = _socket;
        try {
            Thread.sleep(10);
        } catch (Exception e) {
            Log.e("MessageReceiver", "setSocket error!"+e.getMessage());
        }
        // Wakes a loop that is waiting for a socket; if the new socket is null, the loop simply
        // waits again.
        synchronized (this.lock) {
            this.lock.notify();
        }
    }

    public void notifyMessage() {
        try {
            if (this.listener != null)
                this.listener.onMessage();
        } catch (Exception e) {
            Log.e("MessageReceiver", "onNotifyMessage error!"+e.getMessage());
        }
    }

    //监听
    final void listen() {
        while (this.running) {
            try {
                DatagramSocket sock = this.socket;
                // A missing or closed socket makes the loop wait for a notify instead of spinning.
                if (sock != null && !sock.isClosed()) {
                    sock.receive(this.packet);
                    handlePacket(this.packet);
                    // receive shrinks the packet length to the size of the datagram, so the length
                    // is reset to the full buffer before the next receive; without this, later
                    // datagrams would be cut to the earlier length.
                    this.packet.setLength(this.buffer.length);
                } else {
                    synchronized (this.lock) {
                        this.lock.wait();
                    }
                }
            } catch (Exception e) {
                Log.e("MessageReceiver", "runListening Error!"+e.getMessage());
            }
        }
    }

    private void handlePacket(DatagramPacket packet) {
        byte[] datas;
        byte first = 0;
        try {
            datas = packet.getData();
            if (packet.getLength() > 0)
                first = datas[packet.getOffset()];
            // Only the first byte is inspected; an empty datagram leaves first at 0 and triggers
            // nothing.
            if (first == 1)
                notifyMessage();
        } catch (Exception e) {
            Log.e("MessageReceiver", "doReceiveMsg error!"+e.getMessage());
        }
    }

}
