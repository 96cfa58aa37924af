/*
 * Collects a community, a house within it and the user's role, then sends one AddMyHouseMsg to
 * register the user against that house. The community starts from MainActivity.getArea and can be
 * replaced by LocationActivity's result. The house comes back from HouseSelectActivity, and
 * picking a new community clears it, so a house from another community cannot be submitted.
 * identityIndex, the picker row, is sent unchanged as roleType. submit checks the fields in the
 * order community, house, role, then the tenant's name, before building the HouseUser.
 */
package com.mirotro.app_android.house;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.mirotro.app_android.R;
import com.mirotro.app_android.activity.BaseHeadActivity;
import com.mirotro.app_android.bean.AreaBean;
import com.mirotro.app_android.bean.HouseSelectBean;
import com.mirotro.app_android.http.HttpHelper;
import com.mirotro.app_android.location.LocationActivity;
import com.mirotro.app_android.main.MainActivity;
import com.mirotro.app_android.util.SpUtil;
import com.mirotro.app_android.util.ToastUtils;
import com.mirotro.appweb.data.HouseUser;
import com.mirotro.appweb.messages.AddMyHouseMsg;

import java.util.ArrayList;
import java.util.List;

/**
 * 添加房屋: community (LocationActivity, preset from SP "AreaBean"), building and house number
 * (HouseSelectActivity → HouseNumActivity), identity, then AddMyHouseMsg. AddHouseCallback
 * returns result code 1 with result=true to HouseMyActivity.
 */
public class HouseAddActivity extends BaseHeadActivity implements View.OnClickListener {

    /**
     * The request codes tell onActivityResult which screen is answering. Both screens use result
     * code 1 for their results.
     */
    private static final int REQUEST_HOUSE = 1;
    private static final int REQUEST_COMMUNITY = 2;

    private TextView communityText;
    private TextView houseText;
    TextView identityText;
    /**
     * Shown only for a tenant (row 2): the tenant's real name.
     */
    View optionalLayout;
    private EditText nameEdit;

    /**
     * Picker row, equal to roleType (0 业主, 1 家属, 2 租客); -1 until chosen.
     */
    int identityIndex = -1;
    private AreaBean community;
    private HouseSelectBean house;

    @Override
    public int getLayoutResource() {
        return R.layout.activity_house_add;
    }

    @Override
    protected void setContentView() {
        communityText = (TextView) findViewById(R.id.house_add_tv_community);
        houseText = (TextView) findViewById(R.id.house_add_tv_house);
        identityText = (TextView) findViewById(R.id.house_add_tv_identity);
        optionalLayout = findViewById(R.id.house_add_optional);
        nameEdit = (EditText) findViewById(R.id.house_add_edit_name);
        findViewById(R.id.house_add_community).setOnClickListener(this);
        findViewById(R.id.house_add_house).setOnClickListener(this);
        findViewById(R.id.house_add_identity).setOnClickListener(this);
        findViewById(R.id.house_add_submit).setOnClickListener(this);

        // Preselects the current area's community, so the house step works without opening
        // LocationActivity first. A null area leaves the label as laid out.
        community = MainActivity.getArea(this);
        if (community != null) {
            communityText.setText("" + community.getCommName());
        }
    }

    @Override
    protected void setTitlebarView() {
        titleBarView.setTitleBarText("添加房屋");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.house_add_community:
                startActivityForResult(new Intent(this, LocationActivity.class), REQUEST_COMMUNITY);
                break;
            case R.id.house_add_house:
                // HouseSelectActivity lists buildings by commId, so it is not opened until a
                // community with an id is set.
                if (community == null || TextUtils.isEmpty(community.getCommId())) {
                    ToastUtils.showShortToast(this, "请先选择小区!");
                    return;
                }
                Intent intent = new Intent(this, HouseSelectActivity.class);
                intent.putExtra("commId", community.getCommId());
                startActivityForResult(intent, REQUEST_HOUSE);
                break;
            case R.id.house_add_identity:
                showIdentityPicker();
                break;
            case R.id.house_add_submit:
                submit();
                break;
        }
    }

    private void showIdentityPicker() {
        // Row order must stay 业主, 家属, 租客, because submit sends the row index as roleType and
        // treats 2 as tenant.
        List<String> list = new ArrayList<>();
        list.add("业主");
        list.add("家属");
        list.add("租客");
        // Reopening the picker starts on the previous choice, or on the first row while
        // identityIndex is still -1.
        OptionsPickerView<String> picker = new OptionsPickerBuilder(this, new IdentityPickerSelectListener(this, list))
                .setOptionsSelectChangeListener(new IdentityPickerDismissListener(this))
                .setSubmitText("确定")
                .setCancelText("取消")
                .setTitleText("请选择身份")
                .setSelectOptions(identityIndex < 0 ? 0 : identityIndex, 0, 0)
                .setOutSideCancelable(true)
                .build();
        picker.setPicker(list);
        picker.show();
    }

    private void submit() {
        // Checks run in form order and stop at the first gap, so the toast names the earliest
        // missing field.
        if (community == null || TextUtils.isEmpty(community.getCommId())) {
            ToastUtils.showShortToast(this, "请选择小区!");
            return;
        }
        if (house == null) {
            ToastUtils.showShortToast(this, "请选择房屋!");
            return;
        }
        if (identityIndex < 0) {
            ToastUtils.showShortToast(this, "请选择身份!");
            return;
        }
        String name = nameEdit.getText().toString().trim();
        // Only tenants (row 2) must give a name. The text is trimmed, so spaces alone count as
        // empty.
        if (identityIndex == 2 && TextUtils.isEmpty(name)) {
            ToastUtils.showShortToast(this, "请输入真实姓名!");
            return;
        }

        HouseUser houseUser = new HouseUser();
        // userId and phone come from SpUtil; if either is missing, the empty-string default is
        // sent.
        houseUser.userId = SpUtil.get(this, "userId", "").toString();
        houseUser.mobileNo = SpUtil.get(this, "phone", "").toString();
        // Owners and family members send an empty name, even if the name field holds text.
        houseUser.name = identityIndex == 2 ? name : "";
        houseUser.commId = community.getCommId();
        houseUser.commName = community.getCommName();
        houseUser.unitId = house.unitId;
        houseUser.unitName = house.unitName;
        houseUser.houseId = house.houseId;
        houseUser.houseNo = house.houseNo;
        houseUser.houseName = house.houseName;
        houseUser.roleType = identityIndex;

        AddMyHouseMsg msg = new AddMyHouseMsg();
        msg.userId = houseUser.userId;
        msg.houseUser = houseUser;
        // AddHouseCallback receives loadingView, so the overlay stays tied to this request.
        HttpHelper.subscribe(HttpHelper.getInstance().request(msg), new AddHouseCallback(this, loadingView));
    }

    /**
     * A new community drops the house picked in the old one.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both pickers answer with the custom result code 1. A cancel, a RESULT_OK (which is -1)
        // and a missing intent are all ignored.
        if (resultCode != 1 || data == null) {
            return;
        }
        if (requestCode == REQUEST_COMMUNITY) {
            AreaBean areaBean = (AreaBean) data.getSerializableExtra("AreaBean");
            if (areaBean != null) {
                community = areaBean;
                communityText.setText("" + community.getCommName());
                // Clearing house makes submit stop at 请选择房屋 until a house in the new community is
                // picked.
                house = null;
                houseText.setText("请选择");
            }
        } else if (requestCode == REQUEST_HOUSE) {
            HouseSelectBean bean = (HouseSelectBean) data.getSerializableExtra("HouseSelectBean");
            if (bean != null) {
                house = bean;
                // The label reads unit-house; for example, unitName 3栋 and houseName 101 show as
                // 3栋-101.
                houseText.setText(bean.unitName + "-" + bean.houseName);
            }
        }
    }
}
