/*
 * Test screen for AMap location. setContentView requests fine and coarse location, builds a client
 * set to high accuracy with addresses and a 2 s interval, and registers LocationResultListener.
 * The start and stop buttons start or stop updates, and onDestroy releases the client.
 */
package com.mirotro.app_android.test;

import android.Manifest;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.widget.TextView;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.mirotro.app_android.R;
import com.mirotro.app_android.activity.BaseHeadActivity;
import com.mirotro.app_android.visitor.RemoteFragment;

/**
 * 定位测试: continuous AMap location; LocationResultListener writes each result into resultText.
 */
public class LocationTestActivity extends BaseHeadActivity implements View.OnClickListener {

    TextView resultText;
    private AMapLocationClient locationClient;

    @Override
    public int getLayoutResource() {
        return R.layout.activity_location_test;
    }

    @Override
    protected void setContentView() {
        resultText = (TextView) findViewById(R.id.location_test_result);
        findViewById(R.id.location_test_start).setOnClickListener(this);
        findViewById(R.id.location_test_stop).setOnClickListener(this);
        // The permission prompt appears at once, and the client below is built whatever the answer
        // is.
        ActivityCompat.requestPermissions(this, new String[]{
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, 1);

        locationClient = new AMapLocationClient(getApplicationContext());
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // The interval is in milliseconds, so continuous mode gives a fix about every two seconds.
        option.setInterval(2000L);
        // setNeedAddress asks AMap to include address text with each fix.
        option.setNeedAddress(true);
        locationClient.setLocationOption(option);
        locationClient.setLocationListener(new LocationResultListener(this));
    }

    @Override
    protected void setTitlebarView() {
        titleBarView.setTitleBarText("定位测试");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.location_test_start:
                resultText.setText("正在定位...");
                // The status text is set before starting, so it stays until the first result
                // replaces it.
                locationClient.startLocation();
                break;
            case R.id.location_test_stop:
                locationClient.stopLocation();
                resultText.setText("定位停止");
                break;
        }
    }

    /**
     * Text for AMapLocationQualityReport's GPS status codes 0..4; other codes give "".
     */
    final String describeGpsStatus(int statusCode) {
        // Delegates to RemoteFragment so both screens use one mapping.
        return RemoteFragment.describeGpsStatus(statusCode);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (locationClient != null) {
            // The client is destroyed and the field cleared, so no more location callbacks reach
            // this finished activity.
            locationClient.onDestroy();
            locationClient = null;
        }
    }
}
