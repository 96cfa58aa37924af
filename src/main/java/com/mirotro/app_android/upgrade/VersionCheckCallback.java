/*
 * Receives the server version reply for UpdateVersionTipUtils. When the server's version code
 * exceeds the installed one, it stores the code as the util's serverVersionCode and opens the
 * update dialog; an equal or lower code is only logged.
 */
package com.mirotro.app_android.upgrade;

import android.content.Context;

import com.mirotro.app_android.http.RxSubscriber;
import com.mirotro.app_android.util.LogUtils;
import com.mirotro.appweb.messages.GetAppVersionMsgRsp;

class VersionCheckCallback extends RxSubscriber
{
    final UpdateVersionTipUtils updateUtils;
    final Context context;

    VersionCheckCallback(UpdateVersionTipUtils updateUtils, Context context)
    {
        super();
        this.updateUtils = updateUtils;
        this.context = context;
    }

    @Override
    protected void onSuccess(Object o)
    {
        GetAppVersionMsgRsp getAppVersionMsgRsp = (GetAppVersionMsgRsp) o;
        LogUtils.saveInfo(updateUtils.tag, "服务器版本：" + getAppVersionMsgRsp.versionCode + "  本地版本：" + updateUtils.getLocalVersionCode(context));
        if (getAppVersionMsgRsp.versionCode > updateUtils.getLocalVersionCode(context))
        {
            // Must be set before showUpdateDialog, because that method's downloaded-file check
            // compares the cached APK's version code against this value.
            updateUtils.serverVersionCode = getAppVersionMsgRsp.versionCode;
            updateUtils.showUpdateDialog(getAppVersionMsgRsp);
        }
    }
}
