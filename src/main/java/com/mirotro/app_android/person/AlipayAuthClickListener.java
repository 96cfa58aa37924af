/*
 * Builds the Alipay app-to-app authorization link when a SettingActivity view is clicked and hands
 * it to AuthUtil.authorize, with AlipayAuthCallback opening the page that comes back.
 */
package com.mirotro.app_android.person;

import android.view.View;

import com.mirotro.app_android.wxapi.AuthUtil;

import java.net.URLEncoder;

class AlipayAuthClickListener implements View.OnClickListener {

    final SettingActivity activity;

    AlipayAuthClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            String appid = "YOUR_ALIPAY_APP_ID";
            // The callback address is URL-encoded as UTF-8 so it travels as a single redirect_uri
            // query value. Any exception raised here is only printed.
            String redirectUri = URLEncoder.encode("http://app.example:" + "8082" + "/APP-web" + "/AlipayCallback", "UTF-8");
            String targetUrl = "https://openauth.alipay.com/oauth2/appToAppAuth.htm?app_id=" + appid + "&redirect_uri=" + redirectUri;
            AuthUtil.authorize(targetUrl, new AlipayAuthCallback(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
