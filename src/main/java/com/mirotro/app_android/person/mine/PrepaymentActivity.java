/*
 * Collects a prepaid fee order in steps. The user first picks a house in RepairHouseActivity, and
 * that house's payment patterns are then loaded. Next a period is chosen in a picker, which fills
 * the total, and the next button hands the house, price and chosen pattern to PaySelectActivity.
 * houseUser, patterns, timeOptions, selectedIndex, totalMoney and the rebate fields are shared
 * state, kept package-private so the same-package callback and picker listener classes handed this
 * activity can reach them. The activity registers with EventBus in setContentView and unregisters
 * in onDestroy. A PaySuccessEvent closes it with result code 1 and refresh=true.
 */
package com.mirotro.app_android.person.mine;

import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.mirotro.app_android.R;
import com.mirotro.app_android.activity.BaseHeadActivity;
import com.mirotro.app_android.event.PaySuccessEvent;
import com.mirotro.app_android.http.HttpHelper;
import com.mirotro.app_android.pay.PayOrderTypes;
import com.mirotro.app_android.pay.PaySelectActivity;
import com.mirotro.app_android.repair.RepairHouseActivity;
import com.mirotro.app_android.util.MoneyFormat;
import com.mirotro.app_android.util.SpUtil;
import com.mirotro.app_android.util.ToastUtils;
import com.mirotro.appweb.data.HouseUser;
import com.mirotro.appweb.data.YJFPattern;
import com.mirotro.appweb.messages.YJFGetPatternsMsg;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PrepaymentActivity extends BaseHeadActivity implements View.OnClickListener {

    private LinearLayout houseLayout;
    LinearLayout timeLayout;
    private TextView houseText;
    TextView timeText;
    TextView contentText;
    TextView integralText;
    TextView moneyText;
    private TextView nextButton;

    /**
     * Set from the house picker's result; null means no house yet, and the next button checks this
     * first.
     */
    HouseUser houseUser;
    /**
     * Amount for the chosen period; the next button refuses any value of zero or less.
     */
    double totalMoney;

    /**
     * Used both as the picker's starting position in timeOptions and as the index into patterns,
     * so the two lists are expected to line up entry for entry.
     */
    int selectedIndex;
    List<String> timeOptions = new ArrayList<>();
    List<YJFPattern> patterns = new ArrayList<>();

    /**
     * When true, the rate is appended to the total description and a rebate-points line is built;
     * otherwise that line is an empty string.
     */
    boolean rebateEnabled;
    double rebateRate;

    @Override
    public int getLayoutResource() {
        return R.layout.activity_prepayment;
    }

    @Override
    protected void setContentView() {
        if (!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
        initView();
    }

    private void initView() {
        houseLayout = findViewById(R.id.prepayment_house_layout);
        timeLayout = findViewById(R.id.prepayment_time_layout);
        houseText = findViewById(R.id.prepayment_house);
        timeText = findViewById(R.id.prepayment_time);
        contentText = findViewById(R.id.prepayment_content);
        integralText = findViewById(R.id.prepayment_integral);
        moneyText = findViewById(R.id.prepayment_money);
        nextButton = findViewById(R.id.prepayment_next);
        houseLayout.setOnClickListener(this);
        timeLayout.setOnClickListener(this);
        // The period row starts hidden, so no period can be picked before a house has been chosen.
        timeLayout.setVisibility(View.GONE);
        nextButton.setOnClickListener(this);
    }

    private void loadPatterns(String houseId){
        YJFGetPatternsMsg refundListMsg = new YJFGetPatternsMsg();
        refundListMsg.houseId = houseId;
        refundListMsg.userId = SpUtil.get(this,"userId","").toString();
        // PrepaymentPatternCallback is given this activity and the loading view to handle the
        // pattern list for the chosen house.
        HttpHelper.subscribe(HttpHelper.getInstance().request(refundListMsg),new PrepaymentPatternCallback(this,loadingView));
    }

    @Override
    protected void setTitlebarView() {
        titleBarView.setTitleBarText("预缴物业费");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.prepayment_house_layout:
                Intent house = new Intent(this, RepairHouseActivity.class);
                house.putExtra("title","缴费房屋");
                startActivityForResult(house, 1);
                break;
            case R.id.prepayment_time_layout:
                showTimePicker();
                break;
            case R.id.prepayment_next:
                // The checks run in order: a house is chosen, the period label has changed from
                // the "请选择" placeholder, and the total is positive. Each failure shows a toast and
                // returns without starting payment.
                if (houseUser == null) {
                    ToastUtils.showShortToast(this, "请选择需要预缴费的房屋!");
                    return;
                }
                if(timeText.getText().toString().equals("请选择")){
                    ToastUtils.showShortToast(this, "请选择预缴时间!");
                    return;
                }
                if(totalMoney<=0){
                    ToastUtils.showShortToast(this, "请选择需要预缴费的房屋或预缴时间!");
                    return;
                }
                // A prepayment goes out with an empty orderId and orderType 1, with price, pattern
                // and returnRate taken from the pattern at selectedIndex.
                Intent pay = new Intent(this, PaySelectActivity.class);

                pay.putExtra("houseId", houseUser.houseId);
                pay.putExtra("orderId", "");
                pay.putExtra("orderType", 1);
                pay.putExtra(PaySelectActivity.EXTRA_PRICE, totalMoney);
                pay.putExtra("pattern",patterns.get(selectedIndex).pattern);
                pay.putExtra("returnRate",patterns.get(selectedIndex).returnRate);

                startActivity(pay);
                break;
        }
    }

    private void showTimePicker() {
        // PrepaymentOptionsSelectListener handles confirmation and PrepaymentOptionsChangeListener
        // handles scrolling; both receive this activity.
        OptionsPickerBuilder builder = new OptionsPickerBuilder(this, new PrepaymentOptionsSelectListener(this));
        builder.setOptionsSelectChangeListener(new PrepaymentOptionsChangeListener(this));
        builder.setSubmitText("确定");//确定按钮文字
        builder.setCancelText("取消");
        builder.setTitleText("请选择时间");

        builder.setSubCalSize(16);
        builder.setTitleSize(18);
        builder.setTitleColor(Color.BLACK);
        builder.setSubmitColor(getResources().getColor(R.color.theme_color));
        builder.setCancelColor(getResources().getColor(R.color.theme_color));
        builder.setTitleBgColor(0xFFF4F4F4);
        builder.setDividerColor(0xFFCCCCCC);
        builder.setBgColor(0xFFFFFFFF);
        builder.setContentTextSize(18);
        builder.isCenterLabel(true);
        // Opens at the last chosen period; the two trailing zeros are for the unused second and
        // third picker columns.
        builder.setSelectOptions(selectedIndex, 0, 0);
        builder.setOutSideCancelable(true);
        builder.isDialog(false);
        builder.isRestoreItem(true);
        builder.setTextColorCenter(getResources().getColor(R.color.theme_color));

        // A fresh picker is built on every tap, so it always shows the current contents of
        // timeOptions.
        OptionsPickerView pvOptions = builder.build();
        pvOptions.setPicker(timeOptions);
        pvOptions.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the house picker started above. A returned HouseUser replaces the
        // current one, and its label joins commName, unitName and houseName before patterns are
        // requested.
        if (requestCode == 1 && resultCode == 1) {
            if (data != null) {
                houseUser = (HouseUser) data.getSerializableExtra("houseUser");
                if (houseUser != null){
                    houseText.setText(houseUser.commName+houseUser.unitName+houseUser.houseName);
                    loadPatterns(houseUser.houseId);
                }
            }
        }
    }

    /**
     * Builds "缴费总额:" followed by returnBasis × the chosen pattern's totalMonths = totalMoney. For
     * example, with returnBasis 100 and 12 months it reads 100 × 12 = totalMoney, where totalMoney
     * is the stored value and is not recomputed here. It needs a non-null houseUser and a valid
     * selectedIndex.
     */
    final String getTotalDescription(){
        String rate_str = "";
        // rate_str begins with "元", so the unit after the total appears only when a rebate is
        // shown.
        if (rebateEnabled){
            rate_str = "元(返现比例:"+rebateRate+"%)";
        }
        return "缴费总额:"+ MoneyFormat.format(houseUser.returnBasis)+"元 × "
                + MoneyFormat.formatInteger(patterns.get(selectedIndex).totalMonths) +"个月 = "
                + MoneyFormat.format(totalMoney) + rate_str;
    }

    /**
     * Computes the points as totalMoney × the chosen pattern's returnRate × currencyPointRatio,
     * e.g. 1200 × 0.05 × 100 = 6000. The explanatory line is returned only when rebateEnabled is
     * true; otherwise the result is an empty string, though the product is computed either way.
     */
    final String buildRebateText(int currencyPointRatio) {
        double shangCentValue = totalMoney * patterns.get(selectedIndex).returnRate * currencyPointRatio;
        String shangPoints_str;
        if (rebateEnabled){
            shangPoints_str ="返现积分:"+ MoneyFormat.format(totalMoney)+"元 × "+ rebateRate +"% × "+ currencyPointRatio +" = "+MoneyFormat.format(shangCentValue)+"(1元 = "+ currencyPointRatio+"积分)";
        }else {
            shangPoints_str ="";
        }
        return shangPoints_str;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Delivered on the main thread. Any PaySuccessEvent ends this screen, returning result code 1
     * with refresh=true to the screen that started it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPaySuccessEvent(PaySuccessEvent event) {
        Log.i("aaa", "Event: 预缴费2");
        event.getType();
        int orderType = PayOrderTypes.orderTypeOne;

        Intent intent = new Intent();
        intent.putExtra("refresh", true);
        setResult(1, intent);
        finish();
    }


}
