/*
 * Screen for turning points into a property cash coupon. Setup fills the list with fixed coupon
 * prices, attaches an item listener and asks the server for the user's point balance;
 * updateCouponMoney turns a point count into the yuan amount shown under the balance. Tapping the
 * house line opens a house picker whose result sets userInfo, and exchangeCoupon sends the chosen
 * amount together with that house's community id.
 */
package com.mirotro.app_android.service;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.mirotro.app_android.R;
import com.mirotro.app_android.activity.BaseHeadActivity;
import com.mirotro.app_android.base.BaseApplication;
import com.mirotro.app_android.entity.SysParamBean2;
import com.mirotro.app_android.http.HttpHelper;
import com.mirotro.app_android.repair.RepairHouseActivity;
import com.mirotro.app_android.service.adapter.CouponExchangeAdapter;
import com.mirotro.app_android.service.bean.CouponExchangeBaen;
import com.mirotro.app_android.util.MoneyFormat;
import com.mirotro.app_android.util.SpUtil;
import com.mirotro.app_android.util.ToastUtils;
import com.mirotro.appweb.data.HouseUser;
import com.mirotro.appweb.messages.AddCashCouponMsg;
import com.mirotro.appweb.messages.GetBalanceInfoMsg;

import java.util.ArrayList;
import java.util.List;

public class PropertyCouponAty extends BaseHeadActivity implements View.OnClickListener{
    private TextView houseText, moneyText;
    TextView integralText;
    private ListView listView;
    private CouponExchangeAdapter adapter;
    private List<CouponExchangeBaen> couponList = new ArrayList<>();
    HouseUser userInfo;
    /**
     * Each of these five prices becomes one row of the coupon list, in this order.
     */
    int[] options = new int[]{10, 20, 50, 100, 200};
    private int selPrice = 0;
    private int choosePrice = 50;

    @Override
    public int getLayoutResource() {
        return R.layout.activity_property_coupon_aty;
    }

    @Override
    protected void setContentView() {
        // initView must run first because initData attaches the adapter to the ListView that
        // initView looks up.
        initView();
        initData();
        loadBalance();
    }

    private void initView() {
        houseText = findViewById(R.id.property_exchange_coupon_house);
        integralText = findViewById(R.id.property_exchange_coupon_integarl);
        moneyText = findViewById(R.id.property_exchange_coupon_money);
        listView = findViewById(R.id.property_exchange_listview);
        houseText.setOnClickListener(this);
    }

    private void initData() {
        // Clearing first lets initData run again without doubling rows; the adapter is built once
        // and afterwards only told to redraw.
        couponList.clear();
        for (int i = 0; i < options.length; i++) {
            CouponExchangeBaen couponExchangeBaen = new CouponExchangeBaen();
            couponExchangeBaen.setPrice(options[i]);
            couponList.add(couponExchangeBaen);
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        } else {
            adapter = new CouponExchangeAdapter(this, couponList);
            listView.setAdapter(adapter);
            adapter.setItemClickListener(new PropertyCouponClickListener(this));
        }
    }

    private void loadBalance() {
        GetBalanceInfoMsg msg = new GetBalanceInfoMsg();
        // The stored user id falls back to an empty string when none is saved.
        msg.userId = SpUtil.get(PropertyCouponAty.this, "userId", "").toString();
        HttpHelper.subscribe(HttpHelper.getInstance().request(msg), new PointBalanceCallback(this));
    }

    final void updateCouponMoney(int pointCount) {
        // Default of 100 points per yuan, kept unless a stored CurrencyPointRatio row has a
        // non-empty value.
        int currencyPointRatio = 100;
        List<SysParamBean2> sysParams = BaseApplication.getInstance().getDaoSession().getSysParamBeanDao().loadAll();
        if (sysParams != null && sysParams.size() > 0) {
            // stored rows are read through the entity type that carries code and value
            for (SysParamBean2 bean : sysParams) {
                // If several rows carry this code, the last one read wins.
                if (bean.paramCode.equals("CurrencyPointRatio")) {
                    if (!TextUtils.isEmpty(bean.paramValue)) {
                        currencyPointRatio = Integer.parseInt(bean.paramValue);
                    }
                }
            }
        }
        // Both operands are ints, so the fraction is dropped before the result becomes a double:
        // 250 points at a ratio of 100 gives 2.0, not 2.5.
        double exchangeIntegarl = pointCount / currencyPointRatio;
        moneyText.setText("(您的积分可兑换" + MoneyFormat.format(exchangeIntegarl) + "元物业券)");
    }

    @Override
    protected void setTitlebarView() {
        titleBarView.setTitleBarText("兑换物业现金券");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.property_exchange_coupon_house:
                Intent intent = new Intent(PropertyCouponAty.this, RepairHouseActivity.class);
                intent.putExtra("title", "兑换房屋");
                // Request code 1 is the one matched in onActivityResult.
                startActivityForResult(intent, 1);
                break;
        }
    }

    final void exchangeCoupon(int exchangePrice) {
       // A zero amount stops here with a toast, and no request is sent.
       if (exchangePrice == 0) {
           ToastUtils.showShortToast(PropertyCouponAty.this, "咦~兑换物业现金券不能为0!");
           return;
       }
       AddCashCouponMsg msg = new AddCashCouponMsg();
       msg.userId = SpUtil.get(PropertyCouponAty.this, "userId", "").toString();
       msg.amount = exchangePrice;
       // The community comes from the house picked in onActivityResult.
       msg.commId = userInfo.commId;
       HttpHelper.subscribe(HttpHelper.getInstance().request(msg), new AddCashCouponCallback(this, loadingView));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 1 from the picker is accepted; any other code, including RESULT_OK,
        // leaves the current house unchanged.
        if (requestCode == 1 && resultCode == 1) {
            if (data != null) {
                userInfo = (HouseUser) data.getSerializableExtra("houseUser");
                if (userInfo != null) {
                    // Shows the community, unit and house names joined with no separator.
                    houseText.setText("当前房屋：" + userInfo.commName + userInfo.unitName + userInfo.houseName);
                 }
            }
        }
    }
}
