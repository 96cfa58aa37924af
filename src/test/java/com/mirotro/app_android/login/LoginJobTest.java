package com.mirotro.app_android.login;

import com.mirotro.app_android.AppTestBase;
import com.mirotro.app_android.R;
import com.mirotro.app_android.base.BaseApplication;
import com.mirotro.app_android.util.SpUtil;

import org.junit.Test;

import static org.junit.Assert.*;

public class LoginJobTest extends AppTestBase {

    @Test
    public void logsInAndStoresTheSession() {
        login(OWNER, PASSWORD);
        BaseApplication app = BaseApplication.getInstance();
        assertFalse(SpUtil.get(app, "userId", "").toString().isEmpty());
        assertFalse(app.getDaoSession().getAccessRightBeanDao().loadAll().isEmpty());
    }
}
