/*
 * Lets the user pick a payment method and optional coupons for an amount passed in the intent,
 * then asks the server for payment parameters for that method and order type. Tapping pay disables
 * the button to block repeats, and each path re-enables it when it stops early or hits an error.
 * Alipay parameters for order type 0 open a web page, while other responses go to separate
 * callback classes that receive this activity. A payment success event from EventBus closes the
 * activity, and onDestroy unregisters it and stops any status polling started by startPolling.
 */
package com.mirotro.app_android.pay;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mirotro.app_android.R;
import com.mirotro.app_android.activity.BaseHeadActivity;
import com.mirotro.app_android.bean.PropertyCouponBean;
import com.mirotro.app_android.dialog.PropertyCouponDialog;
import com.mirotro.app_android.event.PaySuccessEvent;
import com.mirotro.app_android.http.HttpHelper;
import com.mirotro.app_android.http.RxSubscriber;
import com.mirotro.app_android.util.LogUtils;
import com.mirotro.app_android.util.MoneyFormat;
import com.mirotro.app_android.util.SpUtil;
import com.mirotro.app_android.util.ToastUtils;
import com.mirotro.app_android.widget.MallWebActivity;
import com.mirotro.app_android.wxapi.WeChatHelper;
import com.mirotro.appweb.messages.AliPayQueryStatusMsg;
import com.mirotro.appweb.messages.GetAliPayOverduefeeParamMsg;
import com.mirotro.appweb.messages.GetAliPayOverduefeeParamMsgRsp;
import com.mirotro.appweb.messages.GetAliPayYJFParamMsg;
import com.mirotro.appweb.messages.GetWXPayOverduefeeParamMsg;
import com.mirotro.appweb.messages.GetWXPayYJFParamMsg;

import rx.Subscription;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PaySelectActivity extends BaseHeadActivity implements View.OnClickListener{
    public static String EXTRA_PRICE; //支付金额

    TextView priceText;
    TextView payButton;
    private LinearLayout alipayLayout, wechatLayout, unionLayout;
    private ImageView alipayIcon, wechatIcon, unionIcon;
    TextView couponText;
    private PropertyCouponDialog couponDialog;//优惠券选择框
    /**
     * Filled from the coupon dialog and sent as couponIdList with every payment request; cleared
     * on each selection so only the latest choice is sent.
     */
    ArrayList<String> couponIds = new ArrayList<>();//选择的优惠券数组
    double amount;//支付金额
    /**
     * Shown in the price text; the requests here send amount unchanged plus the coupon ids.
     */
    double couponAmount;//优惠券减免金额
    /**
     * -1 when the intent carries no orderType, in which case neither payment path sends a request.
     */
    int orderType;//订单类型

    /**
     * Starts at 1 to match the WeChat icon selected in setContentView; onClick keeps the two in
     * step.
     */
    private int payType = 1;// 1:微信支付  0:支付宝;2:银联
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new AliPayResultHandler(this);


    @Override
    public int getLayoutResource() {
        return R.layout.activity_pay_select;
    }

    @Override
    protected void setContentView() {
        // The isRegistered check avoids registering twice, which EventBus rejects with an
        // exception.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        
        initView();
        initData();
        // Read after the views are bound and before any pay tap, since both pay methods branch on
        // it.
        orderType = getIntent().getIntExtra("orderType", -1);
        // Must follow initView, which assigns the icon fields.
        selectPayMethod(wechatIcon);
    }

    private void initView() {
        priceText = (TextView) findViewById(R.id.pay_select_price);
        payButton = (TextView) findViewById(R.id.pay_select_pay);

        alipayLayout = (LinearLayout) findViewById(R.id.pay_select_alipay);
        wechatLayout = (LinearLayout) findViewById(R.id.pay_select_wechat);
        unionLayout = (LinearLayout) findViewById(R.id.pay_select_union);

        alipayIcon = (ImageView) findViewById(R.id.pay_select_alipay_iv);
        wechatIcon = (ImageView) findViewById(R.id.pay_select_wechat_iv);
        unionIcon = (ImageView) findViewById(R.id.pay_select_union_iv);

        couponText = (TextView) findViewById(R.id.pay_select_property_coupon);

        alipayLayout.setOnClickListener(this);
        wechatLayout.setOnClickListener(this);
        unionLayout.setOnClickListener(this);

        payButton.setOnClickListener(this);

        couponText.setOnClickListener(this);


        // The price extra defaults to 0 when absent.
        amount = this.getIntent().getDoubleExtra(EXTRA_PRICE, 0);
        priceText.setText(MoneyFormat.format(amount) + "元");
    }

    private void initData() {
        couponText.setVisibility(View.VISIBLE);
    }

    @Override
    protected void setTitlebarView() {
        titleBarView.setTitleBarText("确定支付");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.pay_select_alipay:
                payType = 0;
                selectPayMethod(alipayIcon);
                break;
            case R.id.pay_select_wechat:
                payType = 1;
                selectPayMethod(wechatIcon);
                break;
            case R.id.pay_select_union:
                payType = 2;
                selectPayMethod(unionIcon);
                break;
            case R.id.pay_select_pay://选择好支付方式后的付款按钮
                // Disabled before the request so a second tap cannot start another payment.
                payButton.setEnabled(false);
                if (payType == 0) {
                    payByAlipay();//用支付宝付款
                } else if (payType == 1) {
                    payByWechat();//用微信付款
                } else if (payType == 2) {
                    payByUnion();
                }
                break;
            case R.id.pay_select_property_coupon:
                // The dialog is built once with the original amount and reused, so later taps
                // reopen it with its earlier state.
                if(couponDialog == null) {
                    couponDialog = new PropertyCouponDialog(this, amount);
                    couponDialog.show();
                    couponDialog.setOnCouponListener(new PropertyCouponDialog.OnCouponListener() {
                        @Override
                        public void onCouponSelect(List<Double> priceList, List<String> couponIdList) {

                            // Clearing first means deselecting every coupon sends an empty list.
                            couponIds.clear();
                            //解析优惠券ID数组
                            if (couponIdList != null && couponIdList.size() > 0) {
                                for (int i = 0; i < couponIdList.size(); i++) {
                                    couponIds.add(couponIdList.get(i));
                                }
                            }

                            // Example: amount 100 with coupons worth 20 and 5 gives couponAmount
                            // 25 and a price line of the form 100-25=75, each number formatted by
                            // MoneyFormat.
                            if (priceList != null && priceList.size() > 0) {
                                double couponPrice = 0;
                                for (int i = 0; i < priceList.size(); i++) {
                                    couponPrice += priceList.get(i);
                                }
                                couponAmount = couponPrice;

                                couponText.setText("选择优惠券 " + MoneyFormat.format(couponPrice) + "元");
                                priceText.setText(MoneyFormat.format(amount) + "-" + MoneyFormat.format(couponAmount)
                                        + "=" + MoneyFormat.format(amount - couponAmount) + "元");
                            }else{
                                // No coupon values means zero discount, so the price shows the
                                // full amount again.
                                couponAmount = 0;

                                couponText.setText("选择优惠券");
                                priceText.setText(MoneyFormat.format(amount - couponAmount) + "元");
                            }

                        }
                    });
                } else {
                    couponDialog.show();
                }
                break;
            default:
                break;
        }
    }

    private void payByAlipay() {
        // Order type 0 pays by the id in the orderId extra; type 1 sends the houseId, amount and
        // pattern extras instead.
        if(orderType == 0){
            GetAliPayOverduefeeParamMsg param = new GetAliPayOverduefeeParamMsg();
            param.userId = SpUtil.get(PaySelectActivity.this, "userId","").toString();
            param.overdueId = getIntent().getStringExtra("orderId");
            param.couponIdList = couponIds;
            param.version = "v1";
            HttpHelper.subscribe(HttpHelper.getInstance().request(param), new RxSubscriber(loadingView) {
                @Override
                protected void onSuccess(Object t) {
                    GetAliPayOverduefeeParamMsgRsp msgRsp = (GetAliPayOverduefeeParamMsgRsp) t;
                    // Only status 1 opens MallWebActivity with payInfo as its url; any other
                    // status shows statusText and re-enables the button.
                    if (msgRsp != null && msgRsp.status == 1) {
                        Intent intent = new Intent(PaySelectActivity.this,MallWebActivity.class);
                        intent.putExtra("title","");
                        intent.putExtra("url",msgRsp.payInfo);
                        startActivity(intent);
                    } else {
                        payButton.setEnabled(true);
                        ToastUtils.showShortToast(PaySelectActivity.this, msgRsp.statusText);
                    }
                }

                @Override
                public void onError(Throwable e) {
                    // Runs the base error handling first, then re-enables the button so the user
                    // can try again.
                    super.onError(e);
                    payButton.setEnabled(true);
                }

                @Override
                public void onFailure(String msg) {
                    super.onFailure(msg);
                }
            });
        }else if(orderType == 1){
            GetAliPayYJFParamMsg param = new GetAliPayYJFParamMsg();
            param.userId = SpUtil.get(PaySelectActivity.this, "userId","").toString();
            param.houseId = getIntent().getStringExtra("houseId");
            param.amount = amount;
            param.yJFPattern = getIntent().getIntExtra("pattern", 0);
            param.couponIdList = couponIds;
            param.version = "v1";
            HttpHelper.subscribe(HttpHelper.getInstance().request(param), new AliPayYjfParamCallback(this, loadingView));
        } else {
            payButton.setEnabled(true);
        }

    }

    Subscription timerSubscription;
    /**
     * 定时查询订单支付状态，每500毫秒查询一次
     */
    final void startPolling(){
        // Cancels a running poller first so only one timer queries at a time.
        if(timerSubscription != null && !timerSubscription.isUnsubscribed())
            timerSubscription.unsubscribe();
        // The zero initial delay makes the first tick fire at once; each tick is handed to a
        // PayStatusPoller built with this activity.
        rx.Observable<Long> mObservable = rx.Observable.interval(0L, 500L, TimeUnit.MILLISECONDS);
        timerSubscription = mObservable.subscribe(new PayStatusPoller(this));
    }

    /**
     * 支付宝支付状态查询
     */
    final void queryAlipayStatus(){
        AliPayQueryStatusMsg param = new AliPayQueryStatusMsg();
        param.userId = SpUtil.get(PaySelectActivity.this,"userId","").toString();
        param.orderType = orderType;
        // The order id comes from the stored value under orderId, not from the intent extra used
        // when paying.
        param.orderId = SpUtil.get(PaySelectActivity.this,"orderId","").toString();
        HttpHelper.subscribe(HttpHelper.getInstance().request(param), new AliPayQueryCallback(this));
    }


    private void payByUnion() {
        payButton.setEnabled(true);
    }

    /**
     * Resets all three icons to unselected and then marks the given one, so only the passed icon
     * shows as chosen.
     */
    private void selectPayMethod(ImageView imageViewBg) {
        alipayIcon.setImageResource(R.mipmap.pay_select_unselect);
        wechatIcon.setImageResource(R.mipmap.pay_select_unselect);
        unionIcon.setImageResource(R.mipmap.pay_select_unselect);
        imageViewBg.setImageResource(R.mipmap.pay_select_select);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
        // Stops the polling timer so no status queries run after the activity is gone.
        if(timerSubscription != null && !timerSubscription.isUnsubscribed())
            timerSubscription.unsubscribe();
    }

    /**
     * 接收支付成功的回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPaySuccessEvent(PaySuccessEvent paySuccessEvent){
        Log.i("aaa","WXPayEntryActivity的微信回调");
        int type = paySuccessEvent.getType();
        if(type == PayOrderTypes.orderTypeZero){

        }else if(type == PayOrderTypes.orderTypeOne){

        }
        // Finishes for any success event, whatever its type.
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 with result code 1 and non-null data carries a coupon bean, and it
        // is passed on only if the dialog was already built.
        if (requestCode == 1 && resultCode == 1 && data != null) {
            PropertyCouponBean couponBean = (PropertyCouponBean) data.getSerializableExtra("propertyCouponBean");
            if (couponBean != null && couponDialog != null)
                couponDialog.setData(couponBean);
        }
    }

    /**
     * 微信支付
     */
    private void payByWechat() {
        // Branches on orderType as payByAlipay does, but every response goes to a callback class
        // given this activity and the loading view.
        if(orderType == 0){
            GetWXPayOverduefeeParamMsg param = new GetWXPayOverduefeeParamMsg();
            param.userId = SpUtil.get(PaySelectActivity.this,"userId","").toString();
            param.overdueId = getIntent().getStringExtra("orderId");
            param.couponIdList = couponIds;
            param.version = "v1";
            HttpHelper.subscribe(HttpHelper.getInstance().request(param), new WxPayOverdueFeeCallback(this, loadingView));
        }else if(orderType == 1){
            GetWXPayYJFParamMsg param = new GetWXPayYJFParamMsg();
            param.userId = SpUtil.get(PaySelectActivity.this,"userId","").toString();
            param.houseId = getIntent().getStringExtra("houseId");
            param.amount = amount;
            param.yJFPattern = getIntent().getIntExtra("pattern", 0);
            param.couponIdList = couponIds;
            param.version = "v1";
            HttpHelper.subscribe(HttpHelper.getInstance().request(param), new WxPayYjfCallback(this, loadingView));
        } else {
            payButton.setEnabled(true);
        }
    }


    /**
     * 启动小程序
     * @param reqsn 支付请求数据
     * @param trxamt 交易金额
     * @param notify_url 回调通知地址
     */
    final void WXMiniPay(String reqsn,String trxamt,String commCode,String notify_url) {
        // All four values must be non-empty; otherwise they are logged, an error toast is shown
        // and WeChat is not launched.
        if(TextUtils.isEmpty(reqsn) || TextUtils.isEmpty(trxamt) || TextUtils.isEmpty(commCode) || TextUtils.isEmpty(notify_url)) {
            LogUtils.saveError("小程序","reqsn:"+reqsn+"  trxamt:"+trxamt+"  commCode:"+commCode+"  notify_url:"+notify_url);//如果进来了就出错了
            ToastUtils.showErrorToast();
            return;
        }
        WeChatHelper.launchMiniProgram(PaySelectActivity.this,reqsn,trxamt,commCode, notify_url);
    }

}
