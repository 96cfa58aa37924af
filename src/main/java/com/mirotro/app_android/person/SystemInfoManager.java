/*
 * Process-wide singleton that asks the server for system parameters. loadSystemInfo sends
 * GetSysParamMsg with the stored userId and an empty paramCode. SysParamCallback then stores the
 * reply and fills daoSession and sysParamBeanDao, which are package-visible for that purpose.
 */
package com.mirotro.app_android.person;

import android.content.Context;

import com.mirotro.app_android.base.BaseApplication;
import com.mirotro.app_android.gen.DaoSession;
import com.mirotro.app_android.gen.SysParamBeanDao;
import com.mirotro.app_android.http.HttpHelper;
import com.mirotro.app_android.util.SpUtil;
import com.mirotro.appweb.messages.GetSysParamMsg;

public class SystemInfoManager {
    private static SystemInfoManager instance = null;

    DaoSession daoSession;
    SysParamBeanDao sysParamBeanDao;

    /**
     * The instance is created lazily on the first call. The null check is repeated inside the
     * lock, so a thread that waited on the lock reuses an instance created in the meantime.
     */
    public static SystemInfoManager getInstance() {
        if (instance == null) {
            synchronized (SystemInfoManager.class) {
                if (instance == null) {
                    instance = new SystemInfoManager();
                }
            }
        }
        return instance;
    }

    public void loadSystemInfo(Context context, SystemInfoListener systemInfoResult) {
        GetSysParamMsg getSysParamMsg = new GetSysParamMsg();
        // userId is read through the application context, and the passed context goes only to the
        // callback.
        getSysParamMsg.userId = SpUtil.get(BaseApplication.getAppContext(), "userId", "").toString();
        getSysParamMsg.paramCode = "";

        HttpHelper.subscribe(HttpHelper.getInstance().request(getSysParamMsg), new SysParamCallback(this, systemInfoResult, context));
    }

    public interface SystemInfoListener {
        void onComplete();
    }
}
