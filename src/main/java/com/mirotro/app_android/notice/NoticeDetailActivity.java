/*
 * Shows one notice's HTML in a WebView. The body comes from the "notice" preference that the list
 * screen stored, and the title comes from the intent's "title" extra.
 */
package com.mirotro.app_android.notice;

import android.webkit.WebView;

import com.mirotro.app_android.R;
import com.mirotro.app_android.activity.BaseHeadActivity;
import com.mirotro.app_android.util.SpUtil;

public class NoticeDetailActivity extends BaseHeadActivity {

    private WebView webView;

    @Override
    public int getLayoutResource() {
        return R.layout.activity_notice_detail;
    }

    @Override
    protected void setContentView() {
        initView();
        initData();
    }

    private void initView() {
        webView = findViewById(R.id.notice_detail_webview);
    }

    private void initData() {
        String data = SpUtil.get(NoticeDetailActivity.this, "notice", "") + "";
        webView.loadData(data, "text/html; charset=UTF-8", null);
        // The stored body is cleared after loading so it does not carry over to a later open.
        SpUtil.put(NoticeDetailActivity.this,"notice","");
    }

    @Override
    protected void setTitlebarView() {
        titleBarView.setTitleBarText(getIntent().getStringExtra("title") + "");
    }
}
