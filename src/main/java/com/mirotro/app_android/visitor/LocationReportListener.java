/*
 * Receives location updates from the AMap client that RemoteFragment starts. Each callback turns
 * the location into a multi-line text report, covering either the fix details or the error details
 * plus a location-quality section. The report is saved through LogUtils under the fragment's tag.
 * Successful fixes also overwrite the fragment's longitude and latitude fields, the only fragment
 * state this listener changes.
 */
package com.mirotro.app_android.visitor;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.mirotro.app_android.util.LogUtils;

class LocationReportListener implements AMapLocationListener {
    final RemoteFragment fragment;

    LocationReportListener(RemoteFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLocationChanged(AMapLocation location) {
        if (location != null) {
            StringBuffer report = new StringBuffer();
            // An error code of 0 is treated as a successful fix; any other code takes the failure
            // branch, which records the code, message and detail instead of coordinates.
            if (location.getErrorCode() == 0) {
                report.append("定位成功" + "\n");
                report.append("定位类型: " + location.getLocationType() + "\n");
                report.append("经    度    : " + location.getLongitude() + "\n");
                report.append("纬    度    : " + location.getLatitude() + "\n");
                report.append("精    度    : " + location.getAccuracy() + "米" + "\n");
                report.append("提供者    : " + location.getProvider() + "\n");
                report.append("速    度    : " + location.getSpeed() + "米/秒" + "\n");
                report.append("角    度    : " + location.getBearing() + "\n");
                report.append("星    数    : " + location.getSatellites() + "\n");
                report.append("国    家    : " + location.getCountry() + "\n");
                report.append("省            : " + location.getProvince() + "\n");
                report.append("市            : " + location.getCity() + "\n");
                report.append("城市编码 : " + location.getCityCode() + "\n");
                report.append("区            : " + location.getDistrict() + "\n");
                report.append("区域 码   : " + location.getAdCode() + "\n");
                report.append("地    址    : " + location.getAddress() + "\n");
                report.append("地    址    : " + location.getDescription() + "\n");
                report.append("兴趣点    : " + location.getPoiName() + "\n");
            } else {
                report.append("定位失败" + "\n");
                report.append("错误码:" + location.getErrorCode() + "\n");
                report.append("错误信息:" + location.getErrorInfo() + "\n");
                report.append("错误描述:" + location.getLocationDetail() + "\n");
            }

            // The quality section is appended after either branch, so failed fixes still record
            // the WiFi and GPS state.
            report.append("***定位质量报告***");
            report.append("\n");
            report.append("* WIFI开关：");
            report.append(location.getLocationQualityReport().isWifiAble() ? "开启" : "关闭");
            report.append("\n");
            report.append("* GPS状态：");
            // The GPS status code is turned into text by RemoteFragment.describeGpsStatus.
            report.append(this.fragment.describeGpsStatus(location.getLocationQualityReport().getGPSStatus()));
            report.append("\n");
            report.append("* GPS星数：");
            report.append(location.getLocationQualityReport().getGPSSatellites());
            report.append("\n");
            report.append("****************");
            report.append("\n");
            String result = report.toString();
            // The report string is used only for this log entry.
            LogUtils.saveInfo(this.fragment.tag, "result: " + result);
            // Coordinates are stored only when the fix succeeded; after a failed fix the
            // previously stored longitude and latitude are kept.
            if (location.getErrorCode() == 0) {
                this.fragment.longitude = location.getLongitude();
                this.fragment.latitude = location.getLatitude();
            }
        } else {
            // A null location only writes an error log entry; the stored coordinates stay as they
            // were.
            LogUtils.saveError(this.fragment.tag, "定位失败，loc is null");
        }

    }
}
