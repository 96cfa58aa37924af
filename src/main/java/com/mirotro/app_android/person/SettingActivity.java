/*
 * Settings screen for cache cleanup, the version check, the door-opening mode, notification sound
 * setup, five feature switches and logout. setContentView builds the views, then fills the cache
 * size, version and stored door mode, and restores each SwitchView from its SpUtil key. The extra
 * row is shown only when AppConfig.enabled is set. Row clicks are dispatched through onClick, and
 * each switch reports changes to its own listener object built with this activity. logout and
 * showNotifyDialog are package-private, so code in this package that holds the activity can call
 * them.
 */
package com.mirotro.app_android.person;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mirotro.app_android.AppConfig;
import com.mirotro.app_android.R;
import com.mirotro.app_android.activity.BaseHeadActivity;
import com.mirotro.app_android.dialog.CustomDialog;
import com.mirotro.app_android.http.HttpHelper;
import com.mirotro.app_android.upgrade.UpdateVersionUtil;
import com.mirotro.app_android.util.AppUtil;
import com.mirotro.app_android.util.CacheUtil;
import com.mirotro.app_android.util.SpUtil;
import com.mirotro.app_android.util.ToastUtils;
import com.mirotro.app_android.widget.SwitchView;
import com.mirotro.appweb.messages.LogoutMsg;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 设置
 */

public class SettingActivity extends BaseHeadActivity implements View.OnClickListener {

    private LinearLayout cacheClearLayout, updateLayout, otherLayout, aboutLayout, openDoorLayout, openNetLayout, openBluetoothLayout, openWifiLayout, notifyLayout;
    private ImageView openNetImage, openBluetoothImage, openWifiImage;
    private TextView cacheSizeView, updateView, exitView;
    private String cachePath;
    SwitchView lightSwitch, shakeSwitch, soundSwitch, shockSwitch, videoSwitch;
    /**
     * Colours are packed as ARGB ints with full alpha, and the same three are applied to all five
     * switches.
     */
    private int switchOnColor = 0xff24d197, switchThumbColor = 0xffffffff, switchOffColor = 0xffcccccc;
    /**
     * Each listener is created during field initialisation with this activity, so it already
     * exists when initView registers it.
     */
    private SwitchView.OnStateChangedListener lightListener = new LightSwitchListener(this);

    private SwitchView.OnStateChangedListener shakeListener = new ShakeSwitchListener(this);

    private SwitchView.OnStateChangedListener soundListener = new SoundSwitchListener(this);

    private SwitchView.OnStateChangedListener shockListener = new VibrateSwitchListener(this);

    private SwitchView.OnStateChangedListener videoListener = new VideoSwitchListener(this);

    long[] clickTimes = new long[4];

    @Override
    public int getLayoutResource() {
        return R.layout.activity_setting;
    }

    @Override
    protected void setContentView() {
        initView();
        initData();
        loadSwitchStates();
        // This row opens DebugActivity and is removed from the layout unless AppConfig.enabled is
        // true.
        if (AppConfig.enabled) {
            otherLayout.setVisibility(View.VISIBLE);
        } else {
            otherLayout.setVisibility(View.GONE);
        }
    }

    private void initView() {
        cacheClearLayout = (LinearLayout) findViewById(R.id.setting_cache_clear);
        updateLayout = (LinearLayout) findViewById(R.id.setting_update_layout);
        otherLayout = (LinearLayout) findViewById(R.id.setting_other_layout);
        aboutLayout = (LinearLayout) findViewById(R.id.setting_about);

        openDoorLayout = (LinearLayout) findViewById(R.id.setting_open_door);
        openNetLayout = (LinearLayout) findViewById(R.id.setting_open_net);
        openNetImage = (ImageView) findViewById(R.id.setting_open_net_imageview);
        openBluetoothLayout = (LinearLayout) findViewById(R.id.setting_open_bluetooth);
        openBluetoothImage = (ImageView) findViewById(R.id.setting_open_bluetooth_imageview);
        openWifiLayout = (LinearLayout) findViewById(R.id.setting_open_wifi);
        openWifiImage = (ImageView) findViewById(R.id.setting_open_wifi_imageview);
        notifyLayout = (LinearLayout) findViewById(R.id.setting_notify_layout);

        openNetLayout.setOnClickListener(this);
        openBluetoothLayout.setOnClickListener(this);
        openWifiLayout.setOnClickListener(this);
        notifyLayout.setOnClickListener(this);

        cacheSizeView = (TextView) findViewById(R.id.setting_cache_size);
        updateView = (TextView) findViewById(R.id.setting_update_tv);
        exitView = (TextView) findViewById(R.id.setting_exit);

        cacheClearLayout.setOnClickListener(this);
        updateLayout.setOnClickListener(this);
        otherLayout.setOnClickListener(this);
        aboutLayout.setOnClickListener(this);
        exitView.setOnClickListener(this);
        lightSwitch = (SwitchView) findViewById(R.id.setting_switch_light);
        shakeSwitch = (SwitchView) findViewById(R.id.setting_switch_shake);
        soundSwitch = (SwitchView) findViewById(R.id.setting_switch_sound);
        shockSwitch = (SwitchView) findViewById(R.id.setting_switch_shock);
        videoSwitch = (SwitchView) findViewById(R.id.setting_switch_video);
        lightSwitch.setBackColor(switchOnColor, switchThumbColor, switchOffColor);
        shakeSwitch.setBackColor(switchOnColor, switchThumbColor, switchOffColor);
        soundSwitch.setBackColor(switchOnColor, switchThumbColor, switchOffColor);
        shockSwitch.setBackColor(switchOnColor, switchThumbColor, switchOffColor);
        videoSwitch.setBackColor(switchOnColor, switchThumbColor, switchOffColor);

        lightSwitch.setOnStateChangedListener(lightListener);
        shakeSwitch.setOnStateChangedListener(shakeListener);
        soundSwitch.setOnStateChangedListener(soundListener);
        shockSwitch.setOnStateChangedListener(shockListener);
        videoSwitch.setOnStateChangedListener(videoListener);

        TextView textView1 = (TextView) findViewById(R.id.setting_text_wx);
        textView1.setOnClickListener(new EmptyClickListener(this));

        TextView textView2 = (TextView) findViewById(R.id.setting_text_zfb);
        textView2.setOnClickListener(new AlipayAuthClickListener(this));
    }

    private void loadSwitchStates() {
        lightSwitch.setState((boolean) SpUtil.get(this, "switchLight", false));
        shakeSwitch.setState((boolean) SpUtil.get(this, "switchShake", false));
        soundSwitch.setState((boolean) SpUtil.get(this, "switchSound", false));
        // Vibration defaults to on when nothing is stored and the other four switches default to
        // off; the cast needs each stored value to be a Boolean.
        shockSwitch.setState((boolean) SpUtil.get(this, "switchVibrate", true));
        videoSwitch.setState((boolean) SpUtil.get(this, "switchVideo", false));
    }

    private void initData() {
        showCacheSize();
        updateView.setText("当前版本:" + AppUtil.getVersionName(this));

        // Without a stored user id, both the logout text and the door-mode section are hidden.
        if (TextUtils.isEmpty(SpUtil.get(this, "userId", "").toString())) {
            exitView.setVisibility(View.GONE);
        }

        if (TextUtils.isEmpty(SpUtil.get(this, "userId", "").toString())) {
            openDoorLayout.setVisibility(View.GONE);
        }
        // The stored value is whatever setOpenMode last put (1, 2 or 3), and with nothing stored
        // the default -1 is parsed. Any value other than 2, including -1, marks the network
        // option.
        int mode = Integer.parseInt(SpUtil.get(this, "open_door_select", -1).toString());
        if (mode == 2) {//蓝牙
            openBluetoothImage.setImageResource(R.mipmap.radio_button_select);
        } else {//网络
            openNetImage.setImageResource(R.mipmap.radio_button_select);
        }
    }

    private void showCacheSize() {
        // getCacheSize is called once to test, once to display and once to fill cachePath, so
        // cachePath holds the size text that the clear toast later reports.
        if (!TextUtils.isEmpty(CacheUtil.getCacheSize(this))) {
            cacheSizeView.setText("(" + CacheUtil.getCacheSize(this) + ")");
            cachePath = CacheUtil.getCacheSize(this);
        }
    }

    @Override
    protected void setTitlebarView() {
        titleBarView.setTitleBarText("设置");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.setting_cache_clear:
                // Empty size text means there is nothing to clear. After clearing, the label shows
                // the new size without the parentheses used by showCacheSize, and the toast
                // reports the earlier size kept in cachePath.
                if (TextUtils.isEmpty(CacheUtil.getCacheSize(this))) {
                    ToastUtils.showShortToast(this, "没有缓存可清理");
                } else {
                    CacheUtil.clearCache(this);
                    cacheSizeView.setText(CacheUtil.getCacheSize(this));
                    ToastUtils.showShortToast(this, "已清除缓存" + cachePath);
                }
                break;
            case R.id.setting_update_layout:
                // The instance is not kept; constructing it with the root layout is the whole
                // action.
                new UpdateVersionUtil(this, rootLayout);
                break;
            case R.id.setting_other_layout:
                Intent intent2 = new Intent(this, DebugActivity.class);
                startActivity(intent2);
                break;
            case R.id.setting_about:
                Intent intent1 = new Intent(this, AboutActivity.class);
                startActivity(intent1);
                break;
            case R.id.setting_open_net:
                setOpenMode(1);
                break;
            case R.id.setting_open_bluetooth:
                setOpenMode(2);
                break;
            case R.id.setting_open_wifi:
                setOpenMode(3);
                break;
            case R.id.setting_notify_layout:
                requestStoragePermission();
                break;
            case R.id.setting_exit:
                CustomDialog customDialog = new CustomDialog(this);
                customDialog.show();
                // Touching outside cannot dismiss the logout confirmation; the choice is handled
                // by SettingLogoutDialogListener, which receives this activity.
                customDialog.setCanceledOnTouchOutside(false);
                customDialog.setDialogTitle("确定退出登录?");
                customDialog.setOnDialogClickListener(new SettingLogoutDialogListener(this));
                break;
        }
    }

    private void setOpenMode(int style) {
        // All three markers are cleared first, so exactly one is selected afterwards. Style 2 is
        // bluetooth, 3 is wifi and anything else, including 1, is network; the raw style is what
        // gets stored.
        openBluetoothImage.setImageResource(R.mipmap.radio_button_unselect);
        openNetImage.setImageResource(R.mipmap.radio_button_unselect);
        openWifiImage.setImageResource(R.mipmap.radio_button_unselect);
        if (style == 2) {
            openBluetoothImage.setImageResource(R.mipmap.radio_button_select);
        } else if (style == 3) {
            openWifiImage.setImageResource(R.mipmap.radio_button_select);
        } else {
            openNetImage.setImageResource(R.mipmap.radio_button_select);
        }
        SpUtil.put(this, "open_door_select", style);
    }

    /**
     * Sends a LogoutMsg with the stored user id, and the response goes to LogoutCallback together
     * with the loading view.
     */
    final void logout() {//登出
        loadingView.getTextView().setText("正在退出...");
        LogoutMsg msg = new LogoutMsg();
        msg.userId = SpUtil.get(this, "userId", "").toString();
        HttpHelper.subscribe(HttpHelper.getInstance().request(msg), new LogoutCallback(this, loadingView));

    }

    /**
     * CheckResult is suppressed because the subscription returned by subscribe is not kept.
     */
    @SuppressLint("CheckResult")
    private void requestStoragePermission() {
        com.tbruyelle.rxpermissions2.RxPermissions r = new com.tbruyelle.rxpermissions2.RxPermissions(this);
        // Both storage permissions are requested together, and the outcome goes to
        // StoragePermissionConsumer, which gets this activity.
        r.request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new StoragePermissionConsumer(this));
    }

    final void showNotifyDialog() {
        // The text lists the manual steps: enable badge, notification, sound and vibration
        // permissions, then select the app_notice_tip sound file.
        String content = "为了获得更好的使用体验，请开通以下权限\n1:开通角标，通知，声音，振动相关权限\n2:设置声音为\u201capp_notice_tip\u201d\n3:声音文件:声音/本地铃声/文件管理/app_notice_tip.mp3";
        // The OK button is handled by NotificationSettingsDialogListener, which receives this
        // activity.
        com.kongzue.dialog.v3.MessageDialog.show(this, "提示", content).setOnOkButtonClickListener(new NotificationSettingsDialogListener(this));
    }

    /**
     * Copies an asset into cacheFile and returns true when the file is in place. An existing file
     * longer than 10 bytes counts as already copied and is left as it is, while a shorter one is
     * overwritten. It returns false when the file cannot be created or any IOException occurs.
     */
    final boolean copyAssetToFile(String assetFileName, String cacheFile) {
        try {
            File outFile = new File(cacheFile);
            if (!outFile.exists()) {
                boolean res = outFile.createNewFile();
                // A failed createNewFile abandons the copy before the asset is opened.
                if (!res) {
                    return false;
                }
            } else {
                if (outFile.length() > 10) {
                    return true;
                }
            }
            InputStream inputStream = getAssets().open(assetFileName);
            FileOutputStream fileOutputStream = new FileOutputStream(outFile);
            int byteCount = 0;
            byte[] buffer = new byte[1024];
            // Copies in 1024-byte chunks until read returns -1. Only the count actually read is
            // written, so a final partial chunk of 300 bytes writes just 300.
            while ((byteCount = inputStream.read(buffer)) != -1) {
                fileOutputStream.write(buffer, 0, byteCount);
            }
            fileOutputStream.flush();
            inputStream.close();
            fileOutputStream.close();
            return true;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }

}
