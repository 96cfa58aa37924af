/*
 * Runs a full-width bottom sheet where the user builds a list of property cash coupons against a
 * given price. The list always ends with a placeholder bean that has no coupon id. Tapping that
 * last row opens PropertyCouponRecordAty for a result with the current list, and setData is how a
 * chosen coupon is added back. Long-pressing a real coupon asks for confirmation through
 * CustomDialog and removes it. The title shows the sum of positive coupon prices, a "no coupon"
 * toggle forces it to zero, and the selection is reported through OnCouponListener on confirm or
 * on dismiss. The context must be an Activity, since it is cast for the window size and
 * startActivityForResult.
 */
package com.mirotro.app_android.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.mirotro.app_android.R;
import com.mirotro.app_android.adapter.CouponAdapter;
import com.mirotro.app_android.bean.PropertyCouponBean;
import com.mirotro.app_android.service.PropertyCouponRecordAty;
import com.mirotro.app_android.util.MoneyFormat;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class PropertyCouponDialog extends Dialog implements View.OnClickListener {
    private TextView tvTitle;
    private ListView listView;
    private ImageView ivNoCoupon;
    private TextView tvNoCoupon;
    private TextView tvOk;

    private CouponAdapter propertyCouponAdapter;
    /**
     * Invariant kept by onCreate and setData: the last element is a placeholder whose couponId is
     * empty.
     */
    private List<PropertyCouponBean> propertyCouponBeanList = new ArrayList<>();
    private Context context;
    private double price;

    /**
     * When true, the "no coupon" option is selected, and returnData reports two empty lists
     * whatever the list holds.
     */
    private boolean isUseCoupon = false; //true 不使用优惠券
    /**
     * Holds the sum of positive coupon prices, or 0 while "no coupon" is selected; it is also
     * passed to the record screen.
     */
    private double couponPrice;
    private OnCouponListener onCouponListener;

    public interface OnCouponListener {
        void onCouponSelect(List<Double> couponList, List<String> couponIdList);
    }

    public PropertyCouponDialog(@NonNull Context context, double price) {
        super(context, R.style.commom_custom_dialog);
        this.context = context;
        this.price = price;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.property_coupon_dialog);
        // Throws ClassCastException unless the context is an Activity. The window is widened to
        // the display width and anchored at the bottom with its own animation.
        WindowManager windowManager = ((Activity) context).getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = display.getWidth();
        getWindow().setAttributes(lp);
        getWindow().setWindowAnimations(R.style.dialogAnimBot);
        getWindow().setGravity(Gravity.BOTTOM);
        tvTitle = (TextView)findViewById(R.id.property_coupon_title);
        listView = (ListView)findViewById(R.id.property_coupon_listview);
        ivNoCoupon = (ImageView)findViewById(R.id.property_coupon_no_iv);
        tvNoCoupon = (TextView)findViewById(R.id.property_coupon_no_tv);
        tvOk = (TextView)findViewById(R.id.property_coupon_ok);
        ivNoCoupon.setOnClickListener(this);
        tvNoCoupon.setOnClickListener(this);
        tvOk.setOnClickListener(this);

       // Seeds the trailing placeholder that serves as the "+" row for adding a coupon.
       PropertyCouponBean bean = new PropertyCouponBean();
       propertyCouponBeanList.add(bean);
        propertyCouponAdapter = new CouponAdapter(context,propertyCouponBeanList);
        listView.setAdapter(propertyCouponAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (propertyCouponBeanList == null || propertyCouponBeanList.size() < 1) return;
                // Only the last row, the placeholder, reacts to a tap; for example, with three
                // rows only position 2 does anything.
                if (propertyCouponBeanList.size() - 1 != position) return;
                if (TextUtils.isEmpty(propertyCouponBeanList.get(position).getCouponId())) {
                    // Request code 1 is used for the result. The record screen gets the price, the
                    // current total and the full list, so it can tell what is already chosen.
                    Intent intent = new Intent(context, PropertyCouponRecordAty.class);
                    intent.putExtra("coupon", true); //选择优惠券跳转过去的 置标志位为true
                    intent.putExtra("price", price);
                    intent.putExtra("couponPrice", couponPrice);
                    // ArrayList is Serializable, but the extra can be written only if every bean
                    // in it is Serializable too.
                    intent.putExtra("propertyCouponBeanList",(Serializable) propertyCouponBeanList);
                    ((Activity) context).startActivityForResult(intent, 1);
                }
            }
        });
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                if (propertyCouponBeanList == null || propertyCouponBeanList.size() < 1) return true;
                // The placeholder cannot be deleted. Returning true consumes the long press, so no
                // item click follows it.
                if (TextUtils.isEmpty(propertyCouponBeanList.get(position).getCouponId())) return true;
                CustomDialog customDialog = new CustomDialog(context);
                // show() must come before setDialogTitle because CustomDialog binds its views in
                // onCreate.
                customDialog.show();
                customDialog.setDialogTitle("删除该物业现金券?");
                customDialog.setOnDialogClickListener(new CustomDialog.OnDialogClickListener() {
                    @Override
                    public void onDialogClick(boolean flag) {
                        if (flag) {
                            // position was captured at long-press time; this skips removal if that
                            // index now holds a placeholder.
                            if (TextUtils.isEmpty(propertyCouponBeanList.get(position).getCouponId())) return;
                            propertyCouponBeanList.remove(position);
                            // The title total is recomputed before the list redraws, so both
                            // reflect the removal.
                            couponPriceTitleDisplay();
                            initAdapter(); //删除后刷新
                        }
                    }
                });
                return true;
            }
        });
    }

    private void initAdapter () {
        // After onCreate the adapter already exists, so this normally only notifies it. The else
        // branch covers a call that comes before the adapter is set.
        if (propertyCouponAdapter != null) {
            propertyCouponAdapter.notifyDataSetChanged();
        }else {
            propertyCouponAdapter = new CouponAdapter(context,propertyCouponBeanList);
            listView.setAdapter(propertyCouponAdapter);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.property_coupon_no_iv:   //不使用优惠券
            case R.id.property_coupon_no_tv:
                // Switching "no coupon" off restores the real total through
                // couponPriceTitleDisplay. Switching it on zeroes the total and shows 0 in the
                // title. The flag flips after either branch.
                if (isUseCoupon) {
                    ivNoCoupon.setImageResource(R.mipmap.pay_select_unselect);
                    couponPriceTitleDisplay();
                }else{
                    couponPrice = 0;
                    tvTitle.setText("优惠券选择"+"("+MoneyFormat.format(couponPrice)+"元)");
                    ivNoCoupon.setImageResource(R.mipmap.pay_select_select);
                }
                isUseCoupon = !isUseCoupon;
                break;

            case R.id.property_coupon_ok:                               //确定按钮
                // returnData is called here explicitly and then super.dismiss() skips this class's
                // dismiss override, so the listener gets one call, not two.
                returnData();
                super.dismiss();
                break;
        }
    }

    public void setData(PropertyCouponBean bean) {
        // Every placeholder is stripped, the new coupon is appended, and a fresh placeholder goes
        // last. For example, [A, +] plus B becomes [A, B, +].
        Iterator<PropertyCouponBean> iterator = propertyCouponBeanList.iterator(); //去除“+”图片
        while (iterator.hasNext()) {
            if (TextUtils.isEmpty(iterator.next().getCouponId())) {  iterator.remove(); }
        }
        propertyCouponBeanList.add(bean);
        PropertyCouponBean data = new PropertyCouponBean();
        propertyCouponBeanList.add(data);
        couponPriceTitleDisplay();
        initAdapter();
    };

    private void returnData() {
        // Choosing "no coupon" reports two empty lists to the listener.
        if (isUseCoupon) {
            if (onCouponListener != null) {
                List<Double> couponList = new ArrayList<>();
                List<String> couponIdList = new ArrayList<>();
                onCouponListener.onCouponSelect(couponList,couponIdList);
            }
        }else{
            if (onCouponListener != null) {
               List<Double> couponList = new ArrayList<>();
               List<String> couponIdList = new ArrayList<>();
                // The size > 1 check skips a list that holds only the placeholder. Prices are
                // collected only when positive and ids only when non-null, so the two lists can
                // differ in length.
                if (propertyCouponBeanList != null && propertyCouponBeanList.size() > 1) {
                    for (PropertyCouponBean data : propertyCouponBeanList) {
                        if (data.getPrice() > 0) {
                            couponList.add(data.getPrice());
                        }
                        if (data.getCouponId() != null) {
                            couponIdList.add(data.getCouponId());
                        }
                    }
                }
                // The listener is not called when ids were found but no positive price; an empty
                // selection is reported as two empty lists.
                if (couponIdList.isEmpty() || couponList.size() > 0) {
                    onCouponListener.onCouponSelect(couponList,couponIdList);
                }
            }
        }
    }

    private void couponPriceTitleDisplay() {
        couponPrice = 0;
        // For example, [A at 5.0, B at 3.5, placeholder] gives 8.5; a list with only the
        // placeholder gives 0.
        if (propertyCouponBeanList != null && propertyCouponBeanList.size() > 1) {
            for (int i = 0; i < propertyCouponBeanList.size(); i++) {
                if (propertyCouponBeanList.get(i).getPrice() > 0) { couponPrice += propertyCouponBeanList.get(i).getPrice(); }
            }
        }
        tvTitle.setText("优惠券选择"+"("+MoneyFormat.format(couponPrice)+"元)");
    }

    @Override
    public void dismiss() {
        // Dialog.cancel() also goes through dismiss(), so a back press or an outside tap reports
        // the current selection as well.
        super.dismiss();
        returnData();
    }

    public void setOnCouponListener(OnCouponListener onCouponListener) {
        this.onCouponListener = onCouponListener;
    }
}
