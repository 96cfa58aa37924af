/*
 * Shows a property fee breakdown: a list of charge details, their summed total, and payment
 * actions for one order. Only the four-argument constructor sets the context, list and order id
 * that onCreate and onClick read. With an order id, the left button asks through CustomDialog
 * before sending an OfflinePayMsg via HttpHelper. It then posts a PaySuccessEvent on status 1 or
 * toasts statusText otherwise. The right button opens PaySelectActivity with the total. Without an
 * order id, only a single confirm button remains, and it just closes the dialog.
 */
package com.mirotro.app_android.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.mirotro.app_android.R;
import com.mirotro.app_android.adapter.ChargeDetailAdapter;
import com.mirotro.app_android.event.PaySuccessEvent;
import com.mirotro.app_android.http.HttpHelper;
import com.mirotro.app_android.http.RxSubscriber;
import com.mirotro.app_android.pay.PayOrderTypes;
import com.mirotro.app_android.pay.PaySelectActivity;
import com.mirotro.app_android.util.MoneyFormat;
import com.mirotro.app_android.util.SpUtil;
import com.mirotro.app_android.util.ToastUtils;
import com.mirotro.appweb.data.WGFChargeFeeDetail;
import com.mirotro.appweb.messages.OfflinePayMsg;
import com.mirotro.appweb.messages.OfflinePayMsgRsp;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

//物业 缴费清单
public class PropertyRecordDialog extends Dialog implements View.OnClickListener {

    private ListView listView;
    private TextView tvTitle;
    private TextView tvSum;
    private TextView tvOffline;
    private TextView tvPay;
    private View line;

    private Context context;
    private List<WGFChargeFeeDetail> wgfChargeFeeDetailList;
    private String title;
    private String orderId;

    public PropertyRecordDialog(@NonNull Context context) {
        super(context,R.style.commom_custom_dialog);
    }

    public PropertyRecordDialog(@NonNull Context context,String title,List<WGFChargeFeeDetail> wgfChargeFeeDetailList,String orderId) {
        super(context,R.style.commom_custom_dialog);
        this.title = title;
        this.wgfChargeFeeDetailList = wgfChargeFeeDetailList;
        this.context = context;
        this.orderId = orderId;
    }

    public PropertyRecordDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    protected PropertyRecordDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.property_record_dialog_layout);
        listView = (ListView) findViewById(R.id.property_record_listview);
        tvTitle = (TextView) findViewById(R.id.property_record_title);
        tvSum  = (TextView) findViewById(R.id.property_record_sum);
        tvOffline = (TextView) findViewById(R.id.property_record_offline);
        line = (View) findViewById(R.id.property_record_line);
        tvPay = (TextView) findViewById(R.id.property_record_pay);
        // The divider and pay button are hidden and the left button is relabeled to "确定". onClick
        // checks that label to decide whether it only closes.
        if (TextUtils.isEmpty(orderId)) {//无订单号时只显示确定按钮
            line.setVisibility(View.GONE);
            tvPay.setVisibility(View.GONE);
            tvOffline.setText("确定");
        }
        tvOffline.setOnClickListener(this);
        tvPay.setOnClickListener(this);
        setCanceledOnTouchOutside(true);
        // The amounts are summed as doubles, e.g. 30.0 and 12.5 give 42.5; an empty list gives 0.
        double sum = 0;
        for (int i = 0; i < wgfChargeFeeDetailList.size(); i++) {
            sum += wgfChargeFeeDetailList.get(i).amount;
        }
        tvTitle.setText("缴费详情");
        tvSum.setText("总额: " + MoneyFormat.format(sum) + " 元");
        ChargeDetailAdapter propertyRecordAdapter = new ChargeDetailAdapter(context,wgfChargeFeeDetailList);
        listView.setAdapter(propertyRecordAdapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.property_record_offline:   //线下支付
                // The label set in onCreate marks the no-order mode, where the button only closes
                // the dialog.
                if (tvOffline.getText().toString().equals("确定")) {
                    dismiss();
                    return;
                }
                // This dialog closes before the confirm dialog appears. The confirm callback still
                // reads context and orderId from this instance.
                dismiss();
                CustomDialog customDialog = new CustomDialog(context);
                // show() must precede setDialogTitle, since CustomDialog binds its views in
                // onCreate. Outside taps are disabled so the choice must come from a button.
                customDialog.show();
                customDialog.setCanceledOnTouchOutside(false);
                customDialog.setDialogTitle("确定线下支付?");
                customDialog.setOnDialogClickListener(new CustomDialog.OnDialogClickListener() {
                    @Override
                    public void onDialogClick(boolean flag) {
                        if (flag) {
                            OfflinePayMsg offlinePayMsg = new OfflinePayMsg();
                            // The user id is read from SpUtil with "" as the default and sent
                            // along with this dialog's order id.
                            offlinePayMsg.userId = SpUtil.get(context,"userId","").toString();
                            offlinePayMsg.orderId = orderId;
                            HttpHelper.subscribe(HttpHelper.getInstance().request(offlinePayMsg), new RxSubscriber() {
                                @Override
                                protected void onSuccess(Object o) {
                                    OfflinePayMsgRsp offlinePayMsgRsp = (OfflinePayMsgRsp) o;
                                    // Status 1 means success; the event carries
                                    // PayOrderTypes.orderTypeZero to subscribers on the default
                                    // EventBus. Any other status shows the server's statusText.
                                    if (offlinePayMsgRsp != null && offlinePayMsgRsp.status == 1) {
                                        EventBus.getDefault().post(new PaySuccessEvent(PayOrderTypes.orderTypeZero));
                                    }else{
                                        ToastUtils.showShortToast(PropertyRecordDialog.this.context,offlinePayMsgRsp.statusText+"");
                                    }
                                }
                            });
                        }
                    }
                });
                break;

            case R.id.property_record_pay:                              //立即支付
                // Recomputes the same total as onCreate. It is passed under EXTRA_PRICE together
                // with orderType 0 and the "property" flag.
                double sum = 0;
                for (int i = 0; i < wgfChargeFeeDetailList.size(); i++) {
                    sum += wgfChargeFeeDetailList.get(i).amount;
                }
                // PaySelectActivity gets the order id, order type 0 and the property flag. This
                // dialog is dismissed only after the activity has been started.
                Intent intent = new Intent(context, PaySelectActivity.class);
                intent.putExtra("orderId", orderId);
                intent.putExtra("orderType", 0);
                intent.putExtra(PaySelectActivity.EXTRA_PRICE,sum);
                intent.putExtra("property",true);
                context.startActivity(intent);
                dismiss();
                break;
        }
    }
}
