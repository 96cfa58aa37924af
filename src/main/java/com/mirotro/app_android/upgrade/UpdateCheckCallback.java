/*
 * Handles a version-check reply for UpdateVersionUtil. If the server's version code is above the
 * installed one, it stores that code as the util's minVersionCode and shows the update dialog;
 * otherwise it toasts that the current version is the latest. A second loading view is held here,
 * apart from the one given to the base subscriber, and is removed on success, failure and error.
 */
package com.mirotro.app_android.upgrade;

import com.mirotro.app_android.http.RxSubscriber;
import com.mirotro.app_android.util.ToastUtils;
import com.mirotro.app_android.widget.LoadingView;
import com.mirotro.appweb.messages.GetAppVersionMsgRsp;

class UpdateCheckCallback extends RxSubscriber
{
    final UpdateVersionUtil updateUtils;
    final LoadingView loadingView;

    /**
     * The first loading view goes to the base subscriber; the second is kept in the field and is
     * the one this class removes itself.
     */
    UpdateCheckCallback(UpdateVersionUtil updateUtils, LoadingView loadingView, LoadingView loadingView1) {
        super(loadingView);
        this.updateUtils = updateUtils;
        this.loadingView = loadingView1;
    }

    @Override
    protected void onSuccess(Object o)
    {
        if (loadingView != null)
            loadingView.removeLoadingView();
        GetAppVersionMsgRsp getAppVersionMsgRsp = (GetAppVersionMsgRsp) o;
        // The comparison is strict, so an equal version code counts as up to date and only shows
        // the toast.
        if (getAppVersionMsgRsp.versionCode > updateUtils.getVersionCode(updateUtils.context))
        {
            updateUtils.minVersionCode = getAppVersionMsgRsp.versionCode;
            updateUtils.showUpdateDialog(getAppVersionMsgRsp);
        }
        else
        {
            ToastUtils.showShortToast(updateUtils.context, "当前版本为最新版本");
        }
    }

    @Override
    public void onFailure(String message)
    {
        // The base handling runs first, then the held loading view is removed so it does not stay
        // on screen after a failed check.
        super.onFailure(message);
        if (loadingView != null)
            loadingView.removeLoadingView();
    }

    @Override
    public void onError(Throwable t)
    {
        // Errors follow the same order as failures: base handling first, then removal of the held
        // loading view.
        super.onError(t);
        if (loadingView != null)
            loadingView.removeLoadingView();
    }
}
