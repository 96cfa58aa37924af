/*
 * A debug screen that adds a WiFi network from the typed SSID and password and asks the system to
 * join it. The connect button first checks for a non-empty SSID and requests the location
 * permission; WifiPermissionConsumer then calls connectWifi. connectWifi and the handler both
 * finish with refreshWifiStatus, which writes the current connection into statusText. The handler
 * gets message 0 on resume and message 1 on pause, and pending 0 messages are dropped on destroy.
 */
package com.mirotro.app_android.test;

import android.Manifest;
import android.content.Context;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.mirotro.app_android.R;
import com.mirotro.app_android.activity.BaseHeadActivity;
import com.mirotro.app_android.util.ToastUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;

/**
 * WiFi设置(调试): joins the WiFi network typed in (SSID, password; an empty password is an open
 * network) and shows the connection state, refreshed every second by WifiSetHandler while the
 * screen is in front.
 */
public class WifiSetActivity extends BaseHeadActivity implements View.OnClickListener {

    /**
     * Created with this activity, so every message it handles works on this screen's views and
     * WifiManager.
     */
    Handler handler = new WifiSetHandler(this);
    EditText ssidInput;
    EditText passwordInput;
    private TextView statusText;
    private WifiManager wifiManager;

    @Override
    public int getLayoutResource() {
        return R.layout.activity_wifi_set;
    }

    @Override
    protected void setContentView() {
        // Taken from the application context so the WifiManager does not hold on to this activity.
        wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        ssidInput = (EditText) findViewById(R.id.wifi_set_ssid);
        passwordInput = (EditText) findViewById(R.id.wifi_set_password);
        statusText = (TextView) findViewById(R.id.wifi_set_status);
        findViewById(R.id.wifi_set_connect).setOnClickListener(this);
    }

    @Override
    protected void setTitlebarView() {
        titleBarView.setTitleBarText("WiFi设置");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Message 0 starts the refresh cycle each time the screen returns to the front.
        handler.sendEmptyMessage(0);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Message 1 is sent on pause; WifiSetHandler decides what it does.
        handler.sendEmptyMessage(1);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops queued refresh messages so none is handled after the views are gone.
        handler.removeMessages(0);
    }

    /**
     * Connecting needs the location permission (WiFi configuration access); WifiPermissionConsumer
     * connects once it is granted.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.wifi_set_connect) {
            // The SSID is checked trimmed, so input of only spaces is rejected here.
            if (TextUtils.isEmpty(ssidInput.getText().toString().trim())) {
                ToastUtils.showShortToast(this, "请输入WiFi名称");
                return;
            }
            new RxPermissions(this).request(Manifest.permission.ACCESS_FINE_LOCATION)
                    .subscribe(new WifiPermissionConsumer(this));
        }
    }

    /**
     * Both SSID and key are wrapped in double quotes, as WifiConfiguration expects for text
     * values. For example, Home becomes "Home" with the quotes included. An empty password sets
     * key management NONE for an open network.
     */
    final void connectWifi(String ssid, String password) {
        if (!wifiManager.isWifiEnabled()) {
            wifiManager.setWifiEnabled(true);
        }
        WifiConfiguration config = new WifiConfiguration();
        config.SSID = "\"" + ssid + "\"";
        if (TextUtils.isEmpty(password)) {
            config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
        } else {
            config.preSharedKey = "\"" + password + "\"";
        }
        // addNetwork returns -1 when the system refuses the configuration, and then nothing else
        // is changed.
        int networkId = wifiManager.addNetwork(config);
        if (networkId == -1) {
            ToastUtils.showShortToast(this, "无法添加该网络");
            return;
        }
        wifiManager.disconnect();
        // Passing true disables the other saved networks so the device attaches to this one;
        // reconnect then starts the attempt.
        wifiManager.enableNetwork(networkId, true);
        wifiManager.reconnect();
        // Runs right after the request, so it usually shows an intermediate supplicant state;
        // later handler refreshes show the final one.
        refreshWifiStatus();
    }

    /**
     * Shows the SSID as WifiInfo reports it, the supplicant state, and the RSSI in dBm.
     */
    final void refreshWifiStatus() {
        if (!wifiManager.isWifiEnabled()) {
            statusText.setText("WiFi未开启");
            return;
        }
        WifiInfo info = wifiManager.getConnectionInfo();
        if (info == null) {
            statusText.setText("未连接");
        } else {
            statusText.setText("当前网络: " + info.getSSID() + "\n状态: " + info.getSupplicantState()
                    + "\n信号: " + info.getRssi() + " dBm");
        }
    }
}
