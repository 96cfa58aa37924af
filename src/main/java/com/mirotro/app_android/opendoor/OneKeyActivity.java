/*
 * Shows the one-key screen and starts BLE scanning as soon as it is created. OneKeyReadyListener
 * later schedules stopAndFinish through handler, and onDestroy stops the client if it is still
 * running.
 */
package com.mirotro.app_android.opendoor;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;

import com.mirotro.app_android.R;

/**
 * 一键开门活动。 打开BLE搜寻，一旦发现目标硬件，自动连接并发送开门命令。
 */
public class OneKeyActivity extends Activity {
    private BleClient bleClient;
	Handler handler = new OneKeyHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_onekey);

		boolean isEmulator = Build.MODEL.equals("");
		bleClient = new BleClient(new OneKeyReadyListener(OneKeyActivity.this));
		bleClient.start();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (bleClient != null) {
			bleClient.stop();
			bleClient = null;
		}
	}

	/**
	 * Does nothing once the client is gone, so a later scheduled call, or one after onDestroy,
	 * neither stops nor finishes again.
	 */
	final void stopAndFinish() {
		if (bleClient != null) {
			bleClient.stop();
			bleClient = null;
			finish();
		}
	}
}
