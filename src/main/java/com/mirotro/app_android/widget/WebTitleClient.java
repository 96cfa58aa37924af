package com.mirotro.app_android.widget;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Puts the page title into the title bar when the caller passed none.
 */
class WebTitleClient extends WebChromeClient {
    final WebActivity activity;

    WebTitleClient(WebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        if (activity.usesPageTitle() && title != null) {
            activity.titleBarView.setTitleBarText(title);
        }
    }
}
