package com.mirotro.app_android.test;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;

/**
 * Shows one location callback as plain text in resultText. Each callback replaces the previous
 * text rather than adding to it.
 */
class LocationResultListener implements AMapLocationListener {
    final LocationTestActivity activity;

    LocationResultListener(LocationTestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLocationChanged(AMapLocation loc) {
        // A null result gets a fixed failure message and no quality report.
        if (null != loc) {
            //解析定位结果，
            StringBuffer sb = new StringBuffer();
            if (loc.k() == 0) {
                sb.append("定位成功\n");
                sb.append("定位类型: " + loc.p() + "\n");
                sb.append("经    度    : " + loc.getLongitude() + "\n");
                sb.append("纬    度    : " + loc.getLatitude() + "\n");
                sb.append("精    度    : " + loc.getAccuracy() + "米" + "\n");
                sb.append("提供者    : " + loc.getProvider() + "\n");
                sb.append("速    度    : " + loc.getSpeed() + "米/秒" + "\n");
                sb.append("角    度    : " + loc.getBearing() + "\n");
                sb.append("星    数    : " + loc.t() + "\n");
                sb.append("国    家    : " + loc.h() + "\n");
                sb.append("省            : " + loc.r() + "\n");
                sb.append("市            : " + loc.e() + "\n");
                sb.append("城市编码 : " + loc.f() + "\n");
                sb.append("区            : " + loc.j() + "\n");
                sb.append("区域 码   : " + loc.a() + "\n");
                sb.append("地    址    : " + loc.b() + "\n");
                sb.append("地    址    : " + loc.i() + "\n");
                sb.append("兴趣点    : " + loc.q() + "\n");
            } else {
                //定位失败
                sb.append("定位失败" + "\n");
                sb.append("错误码:" + loc.k() + "\n");
                sb.append("错误信息:" + loc.l() + "\n");
                sb.append("错误描述:" + loc.n() + "\n");
            }
            // The quality report is added on both the success and the failure branch, so loc.o()
            // is read in either case.
            sb.append("***定位质量报告***").append("\n");
            sb.append("* WIFI开关：").append(loc.o().c() ? "开启" : "关闭").append("\n");
            sb.append("* GPS状态：").append(activity.describeGpsStatus(loc.o().b())).append("\n");
            sb.append("* GPS星数：").append(loc.o().a()).append("\n");
            sb.append("****************").append("\n");
            // The whole report is built first and then set with a single setText call.
            String result = sb.toString();
            activity.resultText.setText(result);
        } else {
            activity.resultText.setText("定位失败，loc is null");
        }
    }
}
