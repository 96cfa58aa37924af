/*
 * Clears the local session after a logout reply with status 1. In order, it stops the socket,
 * deletes all access-right rows from the database, removes the push alias, clears the phone unless
 * the user chose to be remembered, and empties userId and sessionId. It then posts refresh,
 * list-refresh and exit-state events, reloads shop types and finishes SettingActivity. For other
 * statuses this class does nothing beyond the base handling.
 */
package com.mirotro.app_android.person;

import com.mirotro.app_android.event.ExitStateEvent;
import com.mirotro.app_android.event.ListRefreshEvent;
import com.mirotro.app_android.event.RefreshEvent;
import com.mirotro.app_android.base.BaseApplication;
import com.mirotro.app_android.gen.AccessRightBeanDao;
import com.mirotro.app_android.gen.DaoSession;
import com.mirotro.app_android.http.RxSubscriber;
import com.mirotro.app_android.push.PushManager;
import com.mirotro.app_android.util.SpUtil;
import com.mirotro.app_android.widget.LoadingView;
import com.mirotro.appweb.messages.LogoutMsgRsp;

import org.greenrobot.eventbus.EventBus;

class LogoutCallback extends RxSubscriber {

    final SettingActivity settingActivity;

    LogoutCallback(SettingActivity settingActivity, LoadingView loadingView) {
        super(loadingView);
        this.settingActivity = settingActivity;
    }

    @Override protected void onSuccess(Object response) {
        LogoutMsgRsp logoutMsgRsp = (LogoutMsgRsp)response;
        if (logoutMsgRsp != null && logoutMsgRsp.status == 1) {//删除数据库的登录信息

            // 断开socket连接
            BaseApplication.getInstance().stopSocket();
            DaoSession daoSession = BaseApplication.getInstance().getDaoSession();
            AccessRightBeanDao accessRightBeanDao = daoSession.getAccessRightBeanDao();
            // deleteAll removes every stored access right, not only those of the current user.
            accessRightBeanDao.deleteAll();

            PushManager.getInstance().deleteAlias(settingActivity);

            // is_remember is read with a default of false, so the phone is kept only when the flag
            // was stored as true.
            if (! ((Boolean)SpUtil.get(settingActivity, "is_remember", false)) ) {// 未勾选,清空手机号
                SpUtil.put(settingActivity, "phone", "");
            }
            SpUtil.put(settingActivity, "userId", "");
            SpUtil.put(settingActivity, "sessionId", "");

            //发送刷新消息
            EventBus.getDefault().post(new RefreshEvent(true));
            EventBus.getDefault().post(new ListRefreshEvent(false));
            EventBus.getDefault().post(new ExitStateEvent(false));

            // Shop types are reloaded only after the session has been cleared.
            BaseApplication.getInstance().loadShopTypes();

            settingActivity.finish();
        }
    }
}
