/*
 * Drives the phone side of a BLE door-opening exchange with two kinds of door unit. start scans
 * for devices named ACM or smdt-a40i, and ScanResultCallback then either connects an ACM unit
 * directly through a GattDevice or hands an smdt-a40i address to the BleGattClient transport. On
 * the direct path, notifyFound and onDataReceived post messages to BleHandler, which calls back
 * into sendQuery and handleDeviceMessage. There, an ID reply is checked against the local
 * access-rights table before an encrypted open command is written in 20-byte fragments. The
 * transport path is driven by BleEventCallback through requestDeviceId and sendUserCredentials.
 */
package com.mirotro.app_android.opendoor;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.mirotro.app_android.base.BaseApplication;
import com.mirotro.app_android.entity.AccessRightBean2;
import com.mirotro.app_android.entity.SysParamBean2;
import com.mirotro.app_android.util.CryptoUtil;
import com.mirotro.app_android.util.SpUtil;
import com.mirotro.app_android.util.ToastUtils;
import com.mirotro.app_android.util.ble.gatt.BleGattClient;

import java.util.ArrayList;
import java.util.List;

/**
 * BLE客户端，以Android手机为BLE Central。
 * 按设备名称搜索周边，当目标设备出现时，尝试连接。
 */
public class BleClient {
    interface BleReadyListener {
        void onReady(boolean success);
    }

    /**
     * Handler() binds to the Looper of the thread that constructs the BleClient, so queued device
     * messages are handled on that thread.
     */
    private Handler bleHandler = new BleHandler(this);
    private BluetoothManager bluetoothManager;
    private BluetoothAdapter bluetoothAdapter;

    /**
     * Set by startScanning and cleared by stopScanning. start uses it to ignore repeat calls, and
     * stop uses it to decide whether to tear anything down.
     */
    private boolean scanning; //是否正在搜索
    private ScanCallback scanCallback = new ScanResultCallback(this);

    private String serviceUuid = "0000fff0-0000-1000-8000-00805f9b34fb";
    String secondServiceUuid = "0000ffe0-0000-1000-8000-00805f9b34fb";
    String characteristicUuid = "0000ffe1-0000-1000-8000-00805f9b34fb";

    GattDevice connectedDevice; //GATT客户端已连接的设备
    BleReadyListener readyListener;

    BleGattClient transport;

    public BleClient(BleReadyListener listener) {
        readyListener = listener;

        Log.i("xxx", "bleClient初始化");
        // The transport reports service readiness and incoming data to BleEventCallback, which
        // also forwards readiness to the same listener.
        transport = new BleGattClient(BaseApplication.getAppContext(), new BleEventCallback(this, listener));
    }

    //连接完成，请求设备ID
    public void requestDeviceId() {
        // Sent over the transport once its services are ready. The devid= reply is parsed by
        // BleEventCallback.
        String messageDevId = "devid=?";
        transport.send(messageDevId.getBytes());
    }

    //发送用户ID和密钥对
    final void sendUserCredentials() {
        String userId = getUserId();
        String commKey = getCommKey();
        // Example: user 42 and key K give the text userid=42,commKey=K, sent as bytes in the
        // platform default charset.
        String request = "userid=" + userId + ",commKey=" + commKey;
        transport.send(request.getBytes());
    }

    public void start() {
        if (scanning) {
            return;
        }

        if(!initBluetooth()) {
            Log.e("xxx", "Unable to initialize Bluetooth.");
            return;
        }

        scanning = false;
        startScanning();
    }

    /**
     * Both steps run only while scanning is true. Once stopScanning has cleared the flag, as the
     * smdt-a40i scan path does, this method does neither.
     */
    public void stop() {
        if (scanning) {
            stopScanning();
            disconnectDevice();
        }
    }

    private boolean initBluetooth() {
        // The manager is cached after the first lookup, but the adapter is fetched again on every
        // call.
        if (bluetoothManager == null) {
            bluetoothManager = (BluetoothManager) BaseApplication.getAppContext().getSystemService(Context.BLUETOOTH_SERVICE);
            if (bluetoothManager == null) {
                Log.e("xxx", "Unable to initialize BluetoothManager.");
                return false;
            }
        }

        //获取本机蓝牙适配器
        bluetoothAdapter = bluetoothManager.getAdapter();
        if (bluetoothAdapter == null) {
            Log.e("xxx", "Unable to obtain a BluetoothAdapter.");
            return false;
        }

        return true;
    }

    private void startScanning() {
        List<ScanFilter> filters = new ArrayList<ScanFilter>();
        // A scan delivers a result when any one filter in the list matches, so devices with either
        // name are reported.
        filters.add(new ScanFilter.Builder().setDeviceName("ACM").build());
        filters.add(new ScanFilter.Builder().setDeviceName("smdt-a40i").build());

        ScanSettings settings = new ScanSettings.Builder().build();

        // bluetoothAdapter is set only by initBluetooth, which start runs first. stopScanning
        // relies on the same field, so it needs start to have run.
        BluetoothLeScanner scanner = bluetoothAdapter.getBluetoothLeScanner();
        scanner.startScan(filters, settings, scanCallback);

        scanning = true;
    }

    final void stopScanning() {
        BluetoothLeScanner scanner = bluetoothAdapter.getBluetoothLeScanner();
        scanner.stopScan(scanCallback);

        scanning = false;
    }

    /**
     * Closes the direct GATT link if there is one and forgets it, then also asks the transport to
     * disconnect, so one call tears down both connection paths.
     */
    final void disconnectDevice() {
        if (connectedDevice != null) {
            connectedDevice.disconnect();
            connectedDevice = null;
        }

        if (transport != null) {
            transport.disconnect();
        }
    }

    /**
     * Invoked from BleHandler for message 1, after notifyFound has waited 100 ms.
     */
    void sendQuery(GattDevice gattDevice) {
        gattDevice.sendQueryCommand();
    }

    //应答，包括设备ID，确认OK
    final void handleDeviceMessage(GattDevice gattDevice) {
        String deviceReceivedData = gattDevice.receivedData;
        // Example: the reply ID:D7 passes D7 to authorizeDevice, and a reply starting with OK
        // triggers success feedback. Any other reply is ignored.
        if (deviceReceivedData.startsWith("ID:")) {
            authorizeDevice(gattDevice, deviceReceivedData);

        } else if (deviceReceivedData.startsWith("OK")) {
            giveFeedback();
        }
    }

    //判断设备ID是否有开门权限
    private void authorizeDevice(GattDevice dev, String receivedData) {
        // Drops the three-character ID: prefix. The caller has already matched that prefix, so the
        // string is at least three characters long.
        String deviceId = receivedData.substring(3, receivedData.length());

        if (hasAccess(deviceId)) {
            dev.sendAccessCommand(deviceId);
        } else {
            ToastUtils.showToastForced(BaseApplication.getAppContext(), "No right!" + deviceId + ",");
        }
    }

    //成功反馈
    private void giveFeedback() {
        OpenDoorFeedback.feedback(BaseApplication.getAppContext());
    }

    //获取当前用户id：从本地缓存中取。
    private String getUserId() {
        // Falls back to a fixed default user id when nothing is stored under userId.
        String uid = SpUtil.get(BaseApplication.getAppContext(), "userId", "").toString();
        // 默认的
        if (uid == null || uid.length() == 0) {
            uid = "12356";
        }
        return uid;
    }

    //获取传输密钥(CommKey)
    private String getCommKey() {
        //默认key
        String defaultKey = "12345678";

        // Loads every stored system parameter and takes the value of the first one whose code is
        // CommKey. With no such row, the fixed default key is returned.
        @SuppressWarnings("unchecked")
        List<SysParamBean2> paramList = BaseApplication.getInstance().getDaoSession().getSysParamBeanDao().loadAll();
        if (paramList != null && paramList.size() > 0) {
            for (SysParamBean2 param : paramList) {
                if (param.paramCode.equals("CommKey")) {
                    defaultKey = param.paramValue;
                    break;
                }
            }
        }

        return defaultKey;
    }

    //判断该用户对目标门禁设备是否有权限访问
    boolean hasAccess(String devid) {
        // Returns true on the first access-right row whose deviceIds contains devid, and false
        // when the table is null, empty or has no match.
        boolean has = false;

        @SuppressWarnings("unchecked")
        List<AccessRightBean2> deviceList = BaseApplication.getInstance().getDaoSession().getAccessRightBeanDao().loadAll();//权限对照表中的所有设备
        if (deviceList != null && deviceList.size() > 0) {
            for (AccessRightBean2 deviceinfo : deviceList) {//遍历是否有目标门禁权限对照。
                if (deviceinfo.deviceIds.contains(devid)) {// 是否包含目标门禁机
                    has = true;
                    break;
                }
            }
        }

        return has;
    }

    /**
     * Blocks the calling thread. Interruptions and other exceptions are swallowed, so the caller
     * simply continues, possibly after a shorter wait.
     */
    private void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (Exception e) {
        }
    }

    /**
     * Wraps one directly connected ACM unit: its BluetoothGatt link, the characteristic used for
     * writes, the flags checked by isReady, and the last reply text. As an inner class it uses the
     * enclosing client's handler and helpers.
     */
    class GattDevice {
        private BluetoothDevice device;
        BluetoothGatt gatt;
        BluetoothGattCharacteristic characteristic; //用来读出或者写入特征值

        boolean connected = false; //是否已经连接
        boolean characteristicFound = false; //是否已经找到characteristic
        private String receivedData; //接收的数据，用来做应答
        final BleClient client = BleClient.this;

        private BluetoothGattCallback gattCallback = new GattDeviceCallback(this);

        public GattDevice(BluetoothDevice dev) {
            device = dev;
        }

        //连接设备
        public boolean connect() {
            // autoConnect is false, so the platform attempts a direct connection now. The outcome
            // arrives later through gattCallback, which is why this returns true without knowing
            // whether it worked.
            gatt = device.connectGatt(BaseApplication.getAppContext(), false, gattCallback);

            return true;
        }

        //断开连接
        public void disconnect() {
            if (gatt != null) {
                try {
                    // Each step catches its own exception, so close is still tried when disconnect
                    // fails. The short sleeps separate disconnect, close and whatever the caller
                    // does next.
                    gatt.disconnect(); // 断开链接

                    sleep(200);
                } catch (Exception e) {
                    System.err.println("BluetoothGatt disconnect error!");
                }

                try {
                    gatt.close(); // 关闭一些系统资源，不能再用，只能重新连接

                    sleep(100);
                } catch (Exception e) {
                    System.err.println("BluetoothGatt close error!");
                }

                gatt = null;
            }

            // The flags are reset even when gatt was already null, so isReady reports false
            // afterwards.
            connected = false;
            characteristicFound = false;
        }

        //搜索完成，触发
        final void notifyFound() {
            Log.d("AcmDevice", "foundDevice.");

            Message msg = new Message();
            msg.what = 1;
            msg.obj = this;
            // Message 1 is delayed by 100 ms before BleHandler sends the query command.
            bleHandler.sendMessageDelayed(msg, 100); //异步处理搜索成功
        }

        //接收到数据应答时候的事件通知。
        final void onDataReceived(String receivedData) {
            // The text is stored before message 2 is posted, so handleDeviceMessage can read it
            // from this object on the handler thread.
            this.receivedData = receivedData;

            Message msg = new Message();
            msg.what = 2;
            msg.obj = this;
            bleHandler.sendMessage(msg); //异步处理
        }

        //发送查询命令
        private void sendQueryCommand() {
            Log.d("AcmDevice", "sendQueryCommand.");

            if (!isReady()) { //未建立连接
                Log.d("AcmDevice", "Connection is not available.");
                return;
            }

            //发送查询命令
            String cmdstr = "002:Q:";
            // Uses the same length-colon-payload layout as the access command, with the
            // two-character payload Q:. It fits in a single packet.
            characteristic.setValue(cmdstr);
            gatt.writeCharacteristic(characteristic);

            sleep(100);
        }

        //发送请求开门命令
        private void sendAccessCommand(String deviceid) {
            if (deviceid == null || deviceid.length() == 0) {
                return;
            }

            if (!isReady()) { //未建立连接
                Log.d("AcmDevice", "Connection is not available.");
                return;
            }

            String userid = getUserId();
            String commkey = getCommKey();
            // The plain text is userid,deviceid. It is encrypted with the CommKey and hex-encoded
            // before framing.
            String cmdstr = userid + "," + deviceid;
            byte[] buff = cmdstr.getBytes();
            byte[] encryptedBytes = CryptoUtil.encrypt(buff, commkey);
            String encryptedStr = CryptoUtil.toHex(encryptedBytes);

            // The hex length is left-padded to three digits: 32 becomes 032 and 8 becomes 008.
            // Lengths of 1000 or more keep all their digits.
            String cmdlenstr = "" + encryptedStr.length();
            if (cmdlenstr.length() == 1) {
                cmdlenstr = "00" + cmdlenstr;
            } else if (cmdlenstr.length() == 2) {
                cmdlenstr = "0" + cmdlenstr;
            }
            cmdstr = cmdlenstr + ":" + encryptedStr;
            buff = cmdstr.getBytes();

            //分包下发命令
            int buffsz = buff.length;
            // Example: 32 hex characters give the frame 032: plus those 32 characters, 36 bytes in
            // all, sent as one 20-byte packet and a 16-byte tail. Each write is followed by a 100
            // ms pause before the shared characteristic is set again.
            int[] packetsizes = computePacketSizes(buffsz);

            //发送
            for (int i = 0; i < packetsizes[0]; i++) {
                String fragment = new String(buff, i * 20, 20);
                characteristic.setValue(fragment);
                gatt.writeCharacteristic(characteristic);

                sleep(100);
            }

            // A zero remainder, as with a 40-byte frame, means no tail packet is sent.
            if (packetsizes[1] != 0) {
                String fragment = new String(buff, packetsizes[0] * 20, packetsizes[1]);
                characteristic.setValue(fragment);
                gatt.writeCharacteristic(characteristic);

                sleep(100);
            }
        }

        //判断是否连接成功
        private boolean isReady() {
            if (!connected) { //未创建连接
                Log.w("AcmDevice", "Connection is not created.");
                return false;
            }

            if (!characteristicFound) {
                Log.w("AcmDevice", "Target characteristic is not found.");
                return false;
            }

            return true;
        }

        //计算分包大小（每包20字节）。buffsz为总数据量，返回的数组有两个整数，第1个为整包数量，第2个为尾包大小
        private int[] computePacketSizes(int buffsz) {
            int[] results = new int[2];
            // Example: 45 bytes give 2 full packets and a 5-byte tail, while 40 bytes give 2 and
            // 0.
            results[0] = buffsz/20;
            results[1] = buffsz - (results[0] *20);

            return results;
        }
    }
}
