/*
 * Drives the WeChat flows for mini-program payment, WeChat login and linking a WeChat account to a
 * phone number. launchMiniProgram and launchWeChatLogin send requests to WeChat, whose answers
 * come back through WXEntryActivity into handlePayResponse or handleLoginResponse. A granted
 * authorization code goes to the server, and WeChatLoginCallback then calls navigateToLogin or, on
 * status -1, showAssociateDialog, whose phone input leads to associateAccount and
 * AssociatedAccountCallback.
 */
package com.mirotro.app_android.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import com.kongzue.dialog.util.InputInfo;
import com.kongzue.dialog.v3.InputDialog;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.mirotro.app_android.event.PaySuccessEvent;
import com.mirotro.app_android.base.BaseApplication;
import com.mirotro.app_android.util.SpUtil;
import com.mirotro.app_android.util.ToastUtils;
import com.mirotro.app_android.login.LoginActivity;
import com.mirotro.app_android.pay.PayOrderTypes;
import com.mirotro.app_android.http.HttpHelper;
import com.mirotro.appweb.messages.AssociatedAccountMsg;
import com.mirotro.appweb.messages.AssociatedAccountMsgRsp;
import com.mirotro.appweb.messages.LoginMsgRsp;
import com.mirotro.appweb.messages.WeChatLoginMsg;
import com.mirotro.appweb.messages.WeChatLoginMsgRsp;

import org.greenrobot.eventbus.EventBus;

import java.util.Map;

public class WeChatHelper {
    /**
     * 启动小程序进行支付
     */
    public static void launchMiniProgram(Activity activity, String reqsn,
                                         String trxamt, String commCode, String notify_url) {
        IWXAPI api = WXAPIFactory.createWXAPI(activity, "YOUR_WECHAT_APP_ID");
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = "YOUR_MINIPROGRAM_ORIGINAL_ID"; // 填小程序原始id
        // The order parameters built by AuthUtil are appended as a query string to the
        // mini-program page path before the request asks WeChat to open the released mini program.
        Map map = AuthUtil.buildParams(reqsn, trxamt, commCode, notify_url);

        req.path = "pages/code/code?"
                + AuthUtil.toQueryString(map);// 填小程序路径

        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 上线
        api.sendReq(req);
    }


    public static void handlePayResponse(Activity activity, BaseResp resp) {

        // The type check repeats the one in WXEntryActivity, so any other response type passed
        // here is ignored without finishing the activity.
        if (resp.getType() == ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM) {
            //小程序返回的支付状态
            WXLaunchMiniProgram.Resp launchMiniProResp = (WXLaunchMiniProgram.Resp) resp;
            String extraData = launchMiniProResp.extMsg;
            Log.e("aaa", "支付回调: extMsg: " + extraData);
            // extMsg carries the status string the mini program returns; "successful" or an
            // unknown string shows no toast, and every case still reaches the order refresh below.
            if ("suspend".equals(extraData)) {
                ToastUtils.showShortToast(BaseApplication.getAppContext(), "中止支付");
            } else if ("successful".equals(extraData)) {

            } else if ("failure".equals(extraData)) {
                ToastUtils.showShortToast(BaseApplication.getAppContext(), "支付失败");
            } else if ("HasBeenPaid".equals(extraData)) {
                ToastUtils.showShortToast(BaseApplication.getAppContext(), "订单已被支付过");
            }

            //按保存的订单类型发送通知，刷新对应页面
            int orderType=Integer.parseInt(SpUtil.get(activity, "orderType", -1).toString());
            // The order type saved before payment, read with -1 as the fallback argument, picks
            // the page to refresh: a stored 0 posts PaySuccessEvent with orderTypeZero, a stored 1
            // posts orderTypeOne, and any other value posts nothing.
            if(orderType==0){
                EventBus.getDefault().post(new PaySuccessEvent(PayOrderTypes.orderTypeZero));
            }else if(orderType==1){
                EventBus.getDefault().post(new PaySuccessEvent(PayOrderTypes.orderTypeOne));
            }else{
                int resultCode=Integer.parseInt(SpUtil.get(activity, "orderType", -1).toString());
            }
            activity.finish();
        }
    }


    /**
     * 登录
     */
    public static void launchWeChatLogin(Activity activity) {
        // A new IWXAPI is created and registered on each call; without WeChat installed the method
        // stops after a toast and sends nothing.
        final IWXAPI api = WXAPIFactory.createWXAPI(activity, "YOUR_WECHAT_APP_ID");
        api.registerApp("YOUR_WECHAT_APP_ID");
        if (!api.isWXAppInstalled()) {
            ToastUtils.showShortToast(activity, "启动失败，请检查是否安装微信");
            return;
        }
        SendAuth.Req req = new SendAuth.Req();
        //用于保持请求和回调的状态，授权请求或原样带回
        req.scope = "snsapi_userinfo";
        // The package name followed by the current time in milliseconds gives each request a
        // different state value.
        req.state = activity.getPackageName() + String.valueOf(System.currentTimeMillis());
        api.sendReq(req);
    }

    public static void handleLoginResponse(AppCompatActivity activity, BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
            SendAuth.Resp authResp = (SendAuth.Resp) resp;
            // Any non-OK error code, such as a cancelled or denied authorization, ends the
            // activity without contacting the server.
            if (authResp.errCode != BaseResp.ErrCode.ERR_OK) {
                activity.finish();
                return;
            }
            String code = authResp.code; //即为所需的code
            WeChatLoginMsg msg = new WeChatLoginMsg();
            msg.code = code;
            // The one-time authorization code goes to the server as a WeChatLoginMsg, and
            // WeChatLoginCallback handles the reply on this same activity.
            HttpHelper.subscribe(HttpHelper.getInstance().request(msg), new WeChatLoginCallback(activity));
        }
    }


    /**
     * 微信账号关联操作
     */
    static void showAssociateDialog(AppCompatActivity activity, String openId) {
        // The OK button is checked by PhoneInputListener, which calls associateAccount, and the
        // dialog's dismissal finishes the activity through DismissFinishListener.
        InputDialog baseDialog = InputDialog.show(activity,
                "微信和示例平台关联操作",
                "请输入注册示例平台的手机号进行关联",
                "确定",
                "取消");

        InputInfo baseDialogStyle = new InputInfo();
        baseDialogStyle.setInputType(3);
        baseDialog.setInputInfo(baseDialogStyle);
        baseDialog.setOnOkButtonClickListener(new PhoneInputListener(activity, openId));
        baseDialog.setOnDismissListener(new DismissFinishListener(activity));
    }

    static void associateAccount(AppCompatActivity activity, String phoneNumber, String openId) {
        // Sends the typed phone number together with the openId taken from the login reply.
        AssociatedAccountMsg msg = new AssociatedAccountMsg();
        msg.mobileNo = phoneNumber;
        msg.openId = openId;
        HttpHelper.subscribe(HttpHelper.getInstance().request(msg), new AssociatedAccountCallback(activity));
    }


    /**
     * 传参数登录页面
     * 将WeChatLoginMsgRsp或AssociatedAccountMsgRsp的数据封装成LoginMsgRsp传给LoginActivity
     */
    static void navigateToLogin(AppCompatActivity activity, Object obj) {
        LoginMsgRsp loginMsgRsp = new LoginMsgRsp();
        // Both reply types carry the same six fields, copied one to one; any other object leaves
        // loginMsgRsp with default field values but still opens the login screen.
        if (obj instanceof WeChatLoginMsgRsp) {
            WeChatLoginMsgRsp msg = (WeChatLoginMsgRsp) obj;
            loginMsgRsp.status = msg.status;
            loginMsgRsp.statusText = msg.statusText;
            loginMsgRsp.userId = msg.userId;
            loginMsgRsp.sessionId = msg.sessionId;
            loginMsgRsp.publicKey = msg.publicKey;
            loginMsgRsp.httpAddress = msg.httpAddress;
        } else if (obj instanceof AssociatedAccountMsgRsp) {
            AssociatedAccountMsgRsp msg = (AssociatedAccountMsgRsp) obj;
            loginMsgRsp.status = msg.status;
            loginMsgRsp.statusText = msg.statusText;
            loginMsgRsp.userId = msg.userId;
            loginMsgRsp.sessionId = msg.sessionId;
            loginMsgRsp.publicKey = msg.publicKey;
            loginMsgRsp.httpAddress = msg.httpAddress;
        }
        Intent intent = new Intent(activity, LoginActivity.class);
        // The converted reply travels under the extra key "LoginMsgRsp", and the calling activity
        // finishes right after starting the login screen.
        intent.putExtra("LoginMsgRsp", loginMsgRsp);
        activity.startActivity(intent);
        activity.finish();
    }
}
