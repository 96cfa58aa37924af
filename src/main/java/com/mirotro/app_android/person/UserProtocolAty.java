/*
 * Shows a fixed user agreement by filling the layout's text view with section text built around
 * the app name from resources, and sets the title bar to 用户协议.
 */
package com.mirotro.app_android.person;

import android.widget.TextView;

import com.mirotro.app_android.R;
import com.mirotro.app_android.activity.BaseHeadActivity;

/**
 * 用户协议 (opened from AboutActivity). The code base carries no protocol text of its own, so
 * this shows a short general one.
 */
public class UserProtocolAty extends BaseHeadActivity {

    private TextView protocolText = null;

    @Override
    public int getLayoutResource() {
        return R.layout.activity_user_protocol_aty;
    }

    @Override
    protected void setContentView() {
        protocolText = (TextView) findViewById(R.id.user_protocol_text);
        // The app name comes from resources, so the greeting follows the label of each build.
        String appName = getString(R.string.app_name);
        StringBuffer sb = new StringBuffer();
        // Each section heading is followed by its body and a blank line, and only the closing
        // sentence has no trailing break.
        sb.append("欢迎使用").append(appName).append("。\n\n");
        sb.append("一、用户注册与帐号\n");
        sb.append("您应使用本人手机号注册并妥善保管帐号和密码，因帐号保管不善造成的损失由您自行承担。\n\n");
        sb.append("二、服务内容\n");
        sb.append("本应用提供社区公告、物业缴费、报修、投诉建议、访客通行、远程开门等社区服务，具体以实际提供的功能为准。\n\n");
        sb.append("三、个人信息\n");
        sb.append("为提供上述服务，我们会在必要范围内使用您的手机号、房屋信息和位置等信息，未经您同意不会向第三方提供。\n\n");
        sb.append("四、使用规范\n");
        sb.append("您不得利用本应用从事违法活动，不得冒用他人身份绑定房屋或分享门禁权限。\n\n");
        sb.append("五、其他\n");
        sb.append("继续使用本应用即表示您同意本协议。");
        protocolText.setText(sb.toString());
    }

    @Override
    protected void setTitlebarView() {
        titleBarView.setTitleBarText("用户协议");
    }
}
