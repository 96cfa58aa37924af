package com.mirotro.app_android.widget;

import android.text.TextUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.mirotro.app_android.R;
import com.mirotro.app_android.activity.BaseHeadActivity;

/**
 * 网页页面: loads the "url" extra under the "title" extra; an empty title takes the page's own.
 * A "postData" extra (a form body) is posted to the url instead of travelling in it.
 * Back steps through the page history before closing.
 */
public class WebActivity extends BaseHeadActivity {

    WebView webView;

    @Override
    public int getLayoutResource() {
        return R.layout.activity_web;
    }

    @Override
    protected void setContentView() {
        webView = (WebView) findViewById(R.id.web_webview);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        webView.setWebViewClient(new WebPageClient(this));
        webView.setWebChromeClient(new WebTitleClient(this));
        String url = getIntent().getStringExtra("url");
        String postData = getIntent().getStringExtra("postData");
        if (!TextUtils.isEmpty(url)) {
            if (postData != null) {
                webView.postUrl(url, postData.getBytes());
            } else {
                webView.loadUrl(url);
            }
        }
    }

    @Override
    protected void setTitlebarView() {
        String title = getIntent().getStringExtra("title");
        titleBarView.setTitleBarText(title == null ? "" : title);
    }

    /**
     * True when the caller gave no title, so the page title is shown instead.
     */
    final boolean usesPageTitle() {
        return TextUtils.isEmpty(getIntent().getStringExtra("title"));
    }

    @Override
    public void onBackPressed() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }
}
