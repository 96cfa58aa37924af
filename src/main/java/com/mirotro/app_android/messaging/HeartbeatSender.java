/*
 * Sends the configured user id and session key as a small UDP datagram to a configured server.
 * Callers set the socket, the payload and the server address, and then call sendPingMessage. If no
 * payload is set, a message is printed and nothing is sent; if the socket is null, the send is
 * skipped silently. One DatagramPacket and its buffer are reused for every send, and the buffer
 * grows only when a payload does not fit. Errors are printed to standard error and swallowed
 * rather than thrown.
 */
package com.mirotro.app_android.messaging;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;

public class HeartbeatSender {

    private InetAddress serverAddress;
    private int serverPort;
    private byte[] postData;  //检测时发送的信令数据（用户Id,密钥）
    private byte[] buffer = null;      //缓冲器
    private DatagramPacket packet = null;//用于发送的数据包
    private DatagramSocket socket = null;//用于发送的UDP套接字

    //构造函数
    public HeartbeatSender() {
        this.buffer = new byte[128];
        this.packet = new DatagramPacket(this.buffer, this.buffer.length);
    }

    //配置空间
    public void setSocket(DatagramSocket socket) {
        this.socket = socket;
    }

    //配置检测数据
    public void setPostData(String userId, String sessionKey) {
        try {
            // A null or empty id or key clears the payload, so later pings are skipped instead of
            // sending a partial payload.
            if (userId == null || userId.length() <= 0 || sessionKey == null || sessionKey.length() <= 0) {
                this.postData = null;
                return;
            }
            // The payload is "userId,sessionKey"; for example, id 42 and key abc give the 6 bytes
            // of "42,abc" in the platform default charset.
            String txt = userId + "," + sessionKey;
            this.postData = txt.getBytes();
        } catch (Exception e) {
            System.err.println("setPostData error!" + e.getMessage());
        }
    }

    //设置服务器地址
    public void setServerAddress(String ip, int port) {
        try {
            this.serverAddress = InetAddress.getByName(ip);
            this.serverPort = port;
            // Address and port are stored on the reused packet, so they apply to every later ping;
            // a lookup failure throws before any assignment, leaving the previous address in
            // place.
            this.packet.setAddress(this.serverAddress);
            this.packet.setPort(this.serverPort);
        } catch (Exception e) {
            System.err.println("setServerAddress error!" + e.getMessage());
        }
    }

    //发送ping
    public void sendPingMessage() {
        try {
            if (this.postData != null) {
                // A 200-byte payload, for example, exceeds the initial 128-byte buffer, so a new
                // 200-byte buffer replaces it; the buffer never shrinks afterwards.
                if (this.postData.length > this.buffer.length) {
                    this.buffer = new byte[this.postData.length];
                    this.packet.setData(this.buffer);
                }
                System.arraycopy(this.postData, 0, this.buffer, 0, this.postData.length);
                // The length is set to the payload size so that bytes left over from a longer
                // earlier payload are not sent.
                this.packet.setLength(this.postData.length);
                sendPacket(this.packet);
            } else
                System.out.println("PostData is not set!");
        } catch (Exception e) {
            System.err.println("sendPingMessage error!" + e.getMessage());
        }
    }

    //发送数据包
    private void sendPacket(DatagramPacket packet) {
        try {
            // The socket is read once into a local so a concurrent setSocket(null) cannot clear it
            // between the null check and the send.
            DatagramSocket sock = this.socket;
            if (sock != null)
                sock.send(packet);
        } catch (Exception e) {
            System.err.println("sendPacket error!" + e.getMessage());
        }
    }
}
