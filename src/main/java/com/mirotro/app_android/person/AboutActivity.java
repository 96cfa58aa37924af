/*
 * Fills the about screen built from the activity_about layout. The version label shows AppUtil's
 * version name after a fixed prefix, and taps on the user-agreement row are handled by
 * AboutProtocolClickListener, which receives this activity.
 */
package com.mirotro.app_android.person;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.mirotro.app_android.R;
import com.mirotro.app_android.activity.BaseHeadActivity;
import com.mirotro.app_android.util.AppUtil;

/**
 * 关于我们
 */
public class AboutActivity extends BaseHeadActivity {

    /**
     * app版本
     */
    private TextView versionText = null;

    /**
     * 用户协议
     */
    private LinearLayout userProtocolLayout = null;

    @Override
    public int getLayoutResource() {
        return R.layout.activity_about;
    }

    @Override
    protected void setContentView() {
        // The views are looked up here, so the layout must already be set when this hook runs.
        initView();
    }

    private void initView() {
        versionText = (TextView)findViewById(R.id.about_version);
        // The version name is appended to the fixed label text, for example 当前版本:1.0.
        versionText.setText("当前版本:"+ AppUtil.getVersionName(this));

        userProtocolLayout = (LinearLayout)findViewById(R.id.about_user_protocol);
        userProtocolLayout.setOnClickListener(new AboutProtocolClickListener(this));
    }

    @Override
    protected void setTitlebarView() {
        titleBarView.setTitleBarText("关于我们");
    }
}
