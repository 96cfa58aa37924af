/*
 * Handles the system-parameter reply for SystemInfoManager. The listener is told first, and then,
 * if the reply has parameters, the BannerImages value is saved to preferences. Each SysParam is
 * copied into a SysParamBean2, the whole stored parameter table is replaced with the new list, and
 * the socket login is refreshed. Failures and network errors are swallowed without telling the
 * listener.
 */
package com.mirotro.app_android.person;

import android.content.Context;

import com.mirotro.app_android.base.BaseApplication;
import com.mirotro.app_android.entity.SysParamBean2;
import com.mirotro.app_android.http.RxSubscriber;
import com.mirotro.app_android.util.SpUtil;
import com.mirotro.appweb.data.SysParam;
import com.mirotro.appweb.messages.GetSysParamMsgRsp;

import java.util.ArrayList;
import java.util.List;

class SysParamCallback extends RxSubscriber {

    final SystemInfoManager owner;
    final SystemInfoManager.SystemInfoListener listener;
    /**
     * Used only for the SharedPreferences write of BannerImages.
     */
    final Context context;

    SysParamCallback(SystemInfoManager owner, SystemInfoManager.SystemInfoListener listener, Context context) {
        this.owner = owner;
        this.listener = listener;
        this.context = context;
    }

    @Override protected void onSuccess(Object response) {
        GetSysParamMsgRsp getSysParamMsgRsp = (GetSysParamMsgRsp) response;

        // onComplete runs before anything is saved, even when the list is empty. Listeners
        // therefore cannot assume the database already holds the new values at that point.
        if (listener != null) {
            listener.onComplete();
        }

        if (getSysParamMsgRsp != null && getSysParamMsgRsp.paramList.size() > 0) {
            List<SysParamBean2> sysParamBeanList = new ArrayList<>();
            for (SysParam params : getSysParamMsgRsp.paramList) {
                // The code is compared with equals on paramCode, so each parameter must have a
                // non-null code. The value is stored as a String through "" +.
                if (params.paramCode.equals("BannerImages")) {//保存轮播图
                    SpUtil.put(context, "BannerImages", "" + params.paramValue);
                }

                SysParamBean2 sysParamBean = new SysParamBean2();
                sysParamBean.setParamCode(params.paramCode);
                sysParamBean.setParamType(params.paramType);
                sysParamBean.setParamName(params.paramName);
                sysParamBean.setParamValue(params.paramValue);

                ((List) sysParamBeanList).add(sysParamBean);
            }

            // The owner's DAO fields are set only here, so they stay null until the first
            // successful reply that has at least one parameter.
            owner.daoSession = BaseApplication.getInstance().getDaoSession();
            owner.sysParamBeanDao = owner.daoSession.getSysParamBeanDao();
            // deleteAll followed by insertInTx replaces the table instead of merging it. A
            // parameter missing from the reply is therefore removed.
            owner.sysParamBeanDao.deleteAll();
            owner.sysParamBeanDao.insertInTx(sysParamBeanList);

            // The socket login is refreshed only after the new parameters are stored.
            BaseApplication.getInstance().refreshSocketLogin();
        }
    }

    /**
     * Overrides the base with an empty body, so failures show nothing and never reach the
     * listener.
     */
    @Override public void onFailure(String result) {
    }

    @Override public void onNetError() {
    }
}
