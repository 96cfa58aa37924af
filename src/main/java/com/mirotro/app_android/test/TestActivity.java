/*
 * A debug screen with one button that sends a system-parameter request for the stored user through
 * HttpHelper, handing the response to TestApiCallback.
 */
package com.mirotro.app_android.test;

import android.view.View;

import com.mirotro.app_android.R;
import com.mirotro.app_android.activity.BaseHeadActivity;
import com.mirotro.app_android.http.HttpHelper;
import com.mirotro.app_android.util.SpUtil;
import com.mirotro.appweb.messages.GetSysParamMsg;

/**
 * 调试页面: sends one request through HttpHelper to check the connection to the server; a
 * failure shows RxSubscriber's usual toast.
 */
public class TestActivity extends BaseHeadActivity implements View.OnClickListener {

    /**
     * Layout with the single test_api button that setContentView wires up.
     */
    @Override
    public int getLayoutResource() {
        return R.layout.activity_test;
    }

    @Override
    protected void setContentView() {
        findViewById(R.id.test_api).setOnClickListener(this);
    }

    @Override
    protected void setTitlebarView() {
        titleBarView.setTitleBarText("接口测试");
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.test_api) {
            GetSysParamMsg msg = new GetSysParamMsg();
            // With no stored userId the default "" is returned, so the request goes out with an
            // empty userId rather than failing here.
            msg.userId = SpUtil.get(this, "userId", "").toString();
            // The activity is passed so the callback can report the result on this screen.
            HttpHelper.subscribe(HttpHelper.getInstance().request(msg), new TestApiCallback(this));
        }
    }
}
