/*
 * Shows configuration info by reusing the user-protocol layout and writing a fixed server address
 * line into its text view.
 */
package com.mirotro.app_android.person;

import android.widget.TextView;

import com.mirotro.app_android.R;
import com.mirotro.app_android.activity.BaseHeadActivity;

/**
 * 配置信息
 */
public class DebugActivity extends BaseHeadActivity {

    /**
     * 配置信息内容
     */
    private TextView infoText = null;

    @Override
    public int getLayoutResource() {
        return R.layout.activity_user_protocol_aty;
    }

    @Override
    protected void setContentView() {
        // initView must run first, because infoText stays null until it is looked up.
        initView();

        StringBuffer sb = new StringBuffer();
        // Leading blank lines push the label down from the top of the text view.
        sb.append("\n\n");
        sb.append("服务器地址:");
        sb.append("http://server.example:8082/");
        sb.append("\n");
        infoText.setText(sb.toString());
    }

    private void initView() {
        infoText = (TextView)findViewById(R.id.user_protocol_text);
    }

    @Override
    protected void setTitlebarView() {
        titleBarView.setTitleBarText("配置信息");
    }
}
