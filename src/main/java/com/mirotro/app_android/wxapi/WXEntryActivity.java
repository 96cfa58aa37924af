/*
 * Receives the results the WeChat SDK sends back to the app and routes them to WeChatHelper.
 * onCreate and onNewIntent both pass the incoming intent to IWXAPI.handleIntent, which calls back
 * onReq or onResp on this activity. onResp sends mini-program launch results to the payment
 * handler and authorization results to the login handler, and those handlers decide when the
 * activity finishes.
 */
package com.mirotro.app_android.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import rx.Subscription;

public class WXEntryActivity extends AppCompatActivity implements IWXAPIEventHandler {
    private IWXAPI api;
    private Subscription subscription;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        //注册微信消息监听
        try {
            // An intent the SDK cannot handle ends the activity at once; if handleIntent throws,
            // the exception is only printed and the activity stays open.
            if (!api.handleIntent(getIntent(), this)) {
                Log.i("aaa", "onCreate:----------- ");
                finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent keeps getIntent in step with the newest callback delivered
        // to this already running activity.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq resp) {
        Log.e("aaa", "微信回调: onReq->resp.getType():" + resp.getType());
        switch (resp.getType()) {
            case ConstantsAPI.COMMAND_GETMESSAGE_FROM_WX:
                break;
            case ConstantsAPI.COMMAND_SHOWMESSAGE_FROM_WX:
                ShowMessageFromWX.Req req = (ShowMessageFromWX.Req) resp;
                Log.e("aaa", "req: " + req);
                break;
            default:
                break;
        }
    }

    @Override
    public void onResp(BaseResp resp) {
        Log.e("aaa", "微信回调: onResp->resp.getType():" + resp.getType());
        // Response types other than these two are only logged and leave the activity open.
        if (resp.getType() == ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM) {
            //小程序支付回调
            WeChatHelper.handlePayResponse(this,resp);
        } else if (resp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
            //微信登录授权回调
            WeChatHelper.handleLoginResponse(this,resp);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }
}
