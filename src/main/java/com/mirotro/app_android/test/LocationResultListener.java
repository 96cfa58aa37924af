/*
 * Formats each AMap location callback into a multi-line text report and shows it in the activity's
 * resultText. An error code of 0 gives the position and address fields. Any other code gives the
 * error code, info and detail. Both cases then append a quality report whose GPS status text comes
 * from activity.describeGpsStatus.
 */
package com.mirotro.app_android.test;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;

class LocationResultListener implements AMapLocationListener {
    final LocationTestActivity activity;

    LocationResultListener(LocationTestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLocationChanged(AMapLocation loc) {
        // A null result skips the report and shows only a fixed failure message, so the
        // quality-report calls below are never made on null.
        if (null != loc) {
            //解析定位结果，
            StringBuffer sb = new StringBuffer();
            if (loc.getErrorCode() == 0) {
                sb.append("定位成功\n");
                sb.append("定位类型: " + loc.getLocationType() + "\n");
                sb.append("经    度    : " + loc.getLongitude() + "\n");
                sb.append("纬    度    : " + loc.getLatitude() + "\n");
                // The raw value is printed with its unit after it, so an accuracy of 30.0 shows as
                // "30.0米"; the speed line works the same way.
                sb.append("精    度    : " + loc.getAccuracy() + "米" + "\n");
                sb.append("提供者    : " + loc.getProvider() + "\n");
                sb.append("速    度    : " + loc.getSpeed() + "米/秒" + "\n");
                sb.append("角    度    : " + loc.getBearing() + "\n");
                sb.append("星    数    : " + loc.getSatellites() + "\n");
                sb.append("国    家    : " + loc.getCountry() + "\n");
                sb.append("省            : " + loc.getProvince() + "\n");
                sb.append("市            : " + loc.getCity() + "\n");
                sb.append("城市编码 : " + loc.getCityCode() + "\n");
                sb.append("区            : " + loc.getDistrict() + "\n");
                sb.append("区域 码   : " + loc.getAdCode() + "\n");
                sb.append("地    址    : " + loc.getAddress() + "\n");
                // Shows getDescription() under the same address label as the line above.
                sb.append("地    址    : " + loc.getDescription() + "\n");
                sb.append("兴趣点    : " + loc.getPoiName() + "\n");
            } else {
                //定位失败
                sb.append("定位失败" + "\n");
                sb.append("错误码:" + loc.getErrorCode() + "\n");
                sb.append("错误信息:" + loc.getErrorInfo() + "\n");
                sb.append("错误描述:" + loc.getLocationDetail() + "\n");
            }
            // Appended for both success and failure, so getLocationQualityReport() is read even
            // when the fix failed.
            sb.append("***定位质量报告***").append("\n");
            sb.append("* WIFI开关：").append(loc.getLocationQualityReport().isWifiAble() ? "开启" : "关闭").append("\n");
            sb.append("* GPS状态：").append(activity.describeGpsStatus(loc.getLocationQualityReport().getGPSStatus())).append("\n");
            sb.append("* GPS星数：").append(loc.getLocationQualityReport().getGPSSatellites()).append("\n");
            sb.append("****************").append("\n");
            String result = sb.toString();
            activity.resultText.setText(result);
        } else {
            activity.resultText.setText("定位失败，loc is null");
        }
    }
}
