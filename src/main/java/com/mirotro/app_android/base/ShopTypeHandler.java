/*
 * Takes the shop-type response and posts its two shop flags as a ShopSettingEvent on the default
 * EventBus. It then saves the whole response as JSON under the key "zp_shop_setting" for later
 * reads.
 */
package com.mirotro.app_android.base;

import com.google.gson.Gson;
import com.mirotro.app_android.event.ShopSettingEvent;
import com.mirotro.app_android.http.RxSubscriber;
import com.mirotro.app_android.util.SpUtil;
import com.mirotro.appweb.messages.GetShopTypeMsgRsp;

import org.greenrobot.eventbus.EventBus;

class ShopTypeHandler extends RxSubscriber {

    final BaseApplication app;

    ShopTypeHandler(BaseApplication app) {
        this.app = app;
    }

    @Override
    protected void onSuccess(Object data) {
        GetShopTypeMsgRsp rsp = (GetShopTypeMsgRsp) data;
        // A null response is skipped: no event is posted and the stored setting keeps its previous
        // value.
        if (rsp != null) {
            EventBus.getDefault().post(new ShopSettingEvent(rsp.jiFenShop, rsp.zhenPengShop));
            SpUtil.put(BaseApplication.appContext, "zp_shop_setting", new Gson().toJson(rsp));
        }
    }
}
