/*
 * Form to add a family member or tenant to a house: the user enters a name and a phone number and
 * picks an identity from a two-item picker, then submit sends AddHouseUserMsg for the "houseId"
 * extra. roleType holds the role that is sent and seeds the picker's initial selection; the
 * picker's listeners are given this activity, and identityText and roleType are package-visible.
 * Submit checks name, phone and identity in that order, stopping with a toast at the first
 * failure, and AddHouseUserCallback handles the reply using the loading view.
 */
package com.mirotro.app_android.house;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.mirotro.app_android.R;
import com.mirotro.app_android.activity.BaseHeadActivity;
import com.mirotro.app_android.http.HttpHelper;
import com.mirotro.app_android.util.KeyboardUtils;
import com.mirotro.app_android.util.PhoneValidator;
import com.mirotro.app_android.util.SpUtil;
import com.mirotro.app_android.util.ToastUtils;
import com.mirotro.appweb.data.HouseUser;
import com.mirotro.appweb.messages.AddHouseUserMsg;

import java.util.ArrayList;
import java.util.List;

/**
 * 添加家属、租客
 */
public class HouseUserAddAty extends BaseHeadActivity implements View.OnClickListener {

    private LinearLayout identityLayout;
    private EditText nameEdit;
    private EditText phoneEdit;
    TextView identityText;
    private TextView submitButton;

    /**
     * Starts at 1, family member, so the picker first opens on its first item.
     */
    int roleType = 1;//角色(0.房东，1.家属，2.租客)

    @Override
    public int getLayoutResource() {
        return R.layout.activity_house_user_add_aty;
    }

    @Override
    protected void setContentView() {
        initView();
    }

    private void initView() {
        identityLayout = (LinearLayout) findViewById(R.id.house_user_add_identity);
        nameEdit = (EditText) findViewById(R.id.house_user_add_edit_name);
        phoneEdit = (EditText) findViewById(R.id.house_user_add_edit_phone);
        identityText = (TextView) findViewById(R.id.house_user_add_tv_identity);
        submitButton = (TextView) findViewById(R.id.house_user_add_submit);

        identityLayout.setOnClickListener(this);
        submitButton.setOnClickListener(this);
    }

    @Override
    protected void setTitlebarView() {
        titleBarView.setTitleBarText("添加家属或租客");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.house_user_add_identity:
                showIdentityPicker();
                break;
            case R.id.house_user_add_submit:
                // Only emptiness is checked; no trim is applied, so a name of only spaces passes.
                if (TextUtils.isEmpty(nameEdit.getText().toString())) {
                    ToastUtils.showShortToast(this, "请输入入住人全名!");
                    return;
                }

                // The format rules are whatever PhoneValidator.isValid enforces.
                if (!PhoneValidator.isValid(phoneEdit.getText().toString())) {
                    ToastUtils.showShortToast(this, "请输入入住人手机号码!");
                    return;
                }
                // Identity counts as unchosen only while identityText reads exactly "请选择"; any
                // other text passes.
                if (identityText.getText().toString().equals("请选择")) {
                    ToastUtils.showShortToast(this, "请选择入住人身份!");
                    return;
                }
                submitHouseUser();
                break;
        }
    }

    private void submitHouseUser() {

        AddHouseUserMsg msg = new AddHouseUserMsg();
        // userId comes from stored preferences, while houseId comes from the intent that launched
        // this screen.
        msg.userId = SpUtil.get(this, "userId", "").toString();
        HouseUser user = new HouseUser();
        user.houseId = getIntent().getStringExtra("houseId");
        user.name = nameEdit.getText().toString();
        user.mobileNo = phoneEdit.getText().toString();
        // Sent as held; with the picker items, index 0 is 家属 and index 1 is 租客, matching roles 1
        // and 2.
        user.roleType = roleType;
        msg.houseUser = user;
        HttpHelper.subscribe(HttpHelper.getInstance().request(msg),
                new AddHouseUserCallback(this, loadingView));
    }

    private void showIdentityPicker() {
        // The keyboard is hidden first so it does not cover the picker.
        KeyboardUtils.hideKeyboard(this);

        List<String> list = new ArrayList<>();
        list.add("家属");
        list.add("租客");
        // The select listener is handed the same list that setPicker displays, so the indexes it
        // receives line up with these labels.
        OptionsPickerBuilder builder = new OptionsPickerBuilder(this, new HouseUserAddPickerSelectListener(this, list));
        builder.setOptionsSelectChangeListener(new HouseUserAddPickerListener(this));
        builder.setSubmitText("确定");
        builder.setCancelText("取消");
        builder.setTitleText("请选择身份");
        builder.setSubCalSize(16);
        builder.setTitleSize(18);
        builder.setTitleColor(Color.BLACK);
        builder.setSubmitColor(getResources().getColor(R.color.theme_color));
        builder.setCancelColor(getResources().getColor(R.color.theme_color));
        builder.setTitleBgColor(0xfff4f4f4);
        builder.setDividerColor(0xffcccccc);
        builder.setBgColor(0xffffffff);
        builder.setContentTextSize(18);
        builder.isCenterLabel(true);
        // roleType - 1 turns the role into a picker index: roleType 1 selects index 0 (家属) and
        // roleType 2 selects index 1 (租客).
        builder.setSelectOptions(roleType - 1, 0, 0);
        builder.setOutSideCancelable(true);
        builder.isDialog(false);
        builder.isRestoreItem(true);
        builder.setTextColorCenter(getResources().getColor(R.color.theme_color));
        OptionsPickerView pvOptions = builder.build();
        pvOptions.setPicker(list);
        pvOptions.show();
    }
}
