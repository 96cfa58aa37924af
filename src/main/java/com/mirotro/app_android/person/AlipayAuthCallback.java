package com.mirotro.app_android.person;

import android.content.Intent;

import com.mirotro.app_android.widget.WebActivity;
import com.mirotro.app_android.wxapi.AuthUtil;

class AlipayAuthCallback implements AuthUtil.AuthCallback {

    final AlipayAuthClickListener parent;

    AlipayAuthCallback(AlipayAuthClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onResult(String authResult) {
        // authResult is the authorization page to open. WebActivity opens it under a fixed title.
        Intent webview = new Intent(parent.activity, WebActivity.class);
        webview.putExtra("title", "title");
        webview.putExtra("url", authResult);
        parent.activity.startActivity(webview);
    }

}
