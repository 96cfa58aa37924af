package com.mirotro.app_android.widget;

import com.mirotro.app_android.event.MainTabEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * 商城网页: the external mall (MallFragment, popout ActivityDialog) and the Alipay payment pages
 * (PaySelectActivity, AliPayYjfParamCallback). Opened with "from"="fromMallFragment", closing it
 * takes the main screen back to the home tab, since the mall tab itself shows nothing.
 */
public class MallWebActivity extends WebActivity {

    /**
     * onPause with isFinishing covers every way of closing (Back, the title bar's back, finish),
     * and comes before the main screen is shown again.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (isFinishing() && "fromMallFragment".equals(getIntent().getStringExtra("from"))) {
            EventBus.getDefault().post(new MainTabEvent(0));
        }
    }
}
