/*
 * Screen where the user builds a visitor access share. It fills a door list from the local
 * database and a use-count list of 1 to 99, then offers pop-up pickers for door, start time, end
 * time and count. The picker listener classes write the chosen index or time back into this
 * activity's package-visible fields, and submitShare reads those fields to build the request. The
 * end picker opens only after a start time is set. A reply with status 1 is handled by
 * AddVisitorCallback, which closes the screen.
 */
package com.mirotro.app_android.visitor;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.mirotro.app_android.R;
import com.mirotro.app_android.activity.BaseHeadActivity;
import com.mirotro.app_android.base.BaseApplication;
import com.mirotro.app_android.entity.AccessRightBean2;
import com.mirotro.app_android.gen.AccessRightBeanDao;
import com.mirotro.app_android.gen.DaoSession;
import com.mirotro.app_android.http.HttpHelper;
import com.mirotro.app_android.util.SpUtil;
import com.mirotro.app_android.util.ToastUtils;
import com.mirotro.appweb.data.VisitorShare;
import com.mirotro.appweb.messages.AddVisitorShareMsg;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 添加访客密码页面
 */
public class AddOpenActivity extends BaseHeadActivity implements View.OnClickListener {
    private LinearLayout doorLayout, startLayout, endLayout, countLayout;
    TextView doorText, startText, endText, countText;
    private TextView addButton;
    /**
     * Index into both accessRights and doorNames, which are filled in the same order; it stays 0,
     * the first door, until DoorPickerListener sets it.
     */
    int doorIndex;
    /**
     * Start time in epoch milliseconds set by TimePickerListener; 0 means not yet picked, which
     * onClick uses to hold back the end picker.
     */
    long startTime;
    /**
     * End time in epoch milliseconds; 0 means not picked, and submitShare then derives an end from
     * the start.
     */
    long endTime;
    /**
     * Zero-based position in countNames, so position 0 is the label "1".
     */
    int countIndex;

    /**
     * Door records loaded once in loadDoorData; position i here matches position i in doorNames.
     */
    private List<AccessRightBean2> accessRights = new ArrayList<>();

    List<String> doorNames = new ArrayList<>();

    /**
     * Labels "1" through "99" shown by the count picker.
     */
    List<String> countNames = new ArrayList<>();

    @Override
    public int getLayoutResource() {
        return R.layout.activity_add_open;
    }


    @Override
    protected void setContentView() {
        // Views are bound before the lists are filled; both lists are filled once here and are not
        // reloaded while the screen stays open.
        initView();
        loadDoorData();
        loadCountOptions();
    }

    private void initView() {
        doorLayout = (LinearLayout) findViewById(R.id.add_open_door);
        startLayout = (LinearLayout) findViewById(R.id.add_open_start);
        endLayout = (LinearLayout) findViewById(R.id.add_open_end);
        countLayout = (LinearLayout) findViewById(R.id.add_open_count);

        doorText = (TextView) findViewById(R.id.add_open_tv_door);
        startText = (TextView) findViewById(R.id.add_open_tv_start);
        endText = (TextView) findViewById(R.id.add_open_tv_end);
        countText = (TextView) findViewById(R.id.add_open_tv_count);

        addButton = (TextView) findViewById(R.id.add_open_add);

        doorLayout.setOnClickListener(this);
        startLayout.setOnClickListener(this);
        endLayout.setOnClickListener(this);
        countLayout.setOnClickListener(this);

        addButton.setOnClickListener(this);
    }

    @Override
    protected void setTitlebarView() {
        titleBarView.setTitleBarText("添加门禁密码");
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.add_open_door:
                // doorNames is empty when the database holds no access rights, so a toast replaces
                // the picker.
                if (doorNames != null && doorNames.size() > 0) {
                    showDoorPicker();
                } else {
                    ToastUtils.showShortToast(this, "暂无门禁数据!");
                }
                break;
            case R.id.add_open_start:
                showTimePicker(0);
                break;
            case R.id.add_open_end:
                // The end picker needs a start first, because TimePickerListener compares the
                // picked end with startTime.
                if (startTime <= 0) {
                    ToastUtils.showShortToast(this, "请先选择起始时间!");
                } else {
                    showTimePicker(1);
                }
                break;
            case R.id.add_open_count:
                showCountPicker();
                break;
            case R.id.add_open_add:
                // A door is required; the check relies on doorText still reading "未选择" until
                // DoorPickerListener writes a door name into it.
                if (doorText.getText().toString().equals("未选择")) {
                    ToastUtils.showShortToast(this, "请选择门禁!");
                    return;
                }
                submitShare();
                break;
            default:
                break;
        }
    }

    /**
     * 请求增加访客通行
     */
    private void submitShare() {
        VisitorShare share = new VisitorShare();
        share.userId = SpUtil.get(this, "userId", "").toString();
        // The share allows countIndex + 1 uses, from the picked start to the picked end; an
        // unpicked start is now, and an unpicked end is 900000 ms (15 minutes) after the start.
        share.maxCount = countIndex + 1;
        share.startTime = startTime > 0 ? startTime : System.currentTimeMillis();
        share.endTime = endTime > 0 ? endTime : share.startTime + 900000;
        // Every door field below comes from the single accessRights entry at doorIndex.
        share.commId = accessRights.get(doorIndex).commId;
        share.refType = accessRights.get(doorIndex).getRightType();
        // doorText holds the picked entry from doorNames, so shareName equals that door's
        // rightName as text.
        share.shareName = doorText.getText().toString();
        // Right type 0 copies the unit fields and type 1 the gate fields; any other type leaves
        // entityId, entityCode and entityName unset on the share.
        if (accessRights.get(doorIndex).getRightType() == 0) {
            share.entityId = accessRights.get(doorIndex).getUnitId();
            share.entityCode = accessRights.get(doorIndex).getUnitCode();
            share.entityName = accessRights.get(doorIndex).getUnitName();
        } else if (accessRights.get(doorIndex).getRightType() == 1) {
            share.entityId = accessRights.get(doorIndex).getGateId();
            share.entityCode = accessRights.get(doorIndex).getGateCode();
            share.entityName = accessRights.get(doorIndex).getGateName();
        }
        share.commName = accessRights.get(doorIndex).commName;
        share.deviceIds = accessRights.get(doorIndex).deviceIds;

        AddVisitorShareMsg addVisitorShareMsg = new AddVisitorShareMsg();
        addVisitorShareMsg.userId = SpUtil.get(this, "userId", "").toString();
        addVisitorShareMsg.share = share;
        // The shared loadingView gets the submit label here, and the same view is handed to
        // AddVisitorCallback.
        loadingView.getTextView().setText("正在提交...");
        // The request runs asynchronously; this method returns at once, and the screen closes only
        // when the callback sees status 1.
        HttpHelper.subscribe(HttpHelper.getInstance().request(addVisitorShareMsg), new AddVisitorCallback(this, loadingView));
    }

    /**
     * 加载门禁选项
     */
    private void loadDoorData() {
        DaoSession daoSession = BaseApplication.getInstance().getDaoSession();
        AccessRightBeanDao accessRightBeanDao = daoSession.getAccessRightBeanDao();
        // loadAll returns every stored access right; names are appended in the same loop order, so
        // one picker position indexes both lists.
        accessRights.addAll(accessRightBeanDao.loadAll());
        if (accessRights != null && accessRights.size() > 0) {
            for (int i = 0; i < accessRights.size(); i++) {
                // The "" prefix turns a null rightName into the text "null" instead of throwing.
                doorNames.add("" + accessRights.get(i).rightName);
            }
        }
    }

    /**
     * 加载次数选项
     */
    private void loadCountOptions() {
        // i runs from 1 to 99, so countNames has 99 entries and position p stands for p + 1 uses.
        for (int i = 1; i < 100; i++) {
            countNames.add("" + i);
        }
    }

    /**
     * 显示弹出门禁选择框
     */
    private void showDoorPicker() {
        // 弹出选项选择器
        OptionsPickerBuilder OptionPicker = new OptionsPickerBuilder(this, new DoorPickerListener(this));
        // The change listener does nothing; only the submit listener, DoorPickerListener, records
        // a choice.
        OptionPicker.setOptionsSelectChangeListener(new EmptyDoorPickerListener(this));
        OptionPicker.setSubmitText("确定");
        OptionPicker.setCancelText("取消");
        OptionPicker.setTitleText("请选择门禁");
        OptionPicker.setSubCalSize(16);
        OptionPicker.setTitleSize(18);
        OptionPicker.setTitleColor(0xFF000000);
        OptionPicker.setSubmitColor(getResources().getColor(R.color.theme_color));
        OptionPicker.setCancelColor(getResources().getColor(R.color.theme_color));
        OptionPicker.setTitleBgColor(0xFFF4F4F4);
        OptionPicker.setDividerColor(0xFFCCCCCC);
        OptionPicker.setBgColor(0xffffffff);
        OptionPicker.setContentTextSize(18);
        OptionPicker.isCenterLabel(true);
        // Reopens on the last chosen door, or on the first when none has been picked.
        OptionPicker.setSelectOptions(doorIndex, 0, 0);//选中当前门禁
        OptionPicker.setOutSideCancelable(true);
        OptionPicker.isDialog(false);
        OptionPicker.isRestoreItem(true);
        OptionPicker.setTextColorCenter(getResources().getColor(R.color.theme_color));
        OptionsPickerView pvOptions = OptionPicker.build();
        // A single list is set, so only the first wheel is used and only options1 matters to
        // DoorPickerListener.
        pvOptions.setPicker(doorNames);
        pvOptions.show();
    }

    /**
     * 显示起始时间选择器
     *
     * @param style 0为起始时间，1为结束时间
     */
    private void showTimePicker(int style) {
        // selectedDate starts at the current moment, so the wheels open on the present hour and
        // minute.
        final Calendar selectedDate = Calendar.getInstance();
        final Calendar startDate = Calendar.getInstance();
        final Calendar endDate = Calendar.getInstance();
        startDate.set(2013, 0, 1);
        endDate.set(2020, 11, 31);
        //时间选择器
        TimePickerBuilder pvTime = new TimePickerBuilder(this, new TimePickerListener(this, style));
        //年月日时分秒 的显示与否
        pvTime.setType(new boolean[]{false, false, false, true, true, false});
        // Only the hour and minute wheels are shown; because no day can be picked,
        // TimePickerListener moves an end that falls before the start to the next day.
        pvTime.setCancelText("取消");
        pvTime.setSubmitText("确定");
        pvTime.setSubCalSize(16);
        pvTime.setContentTextSize(16);
        pvTime.setTitleSize(18);
        pvTime.setTitleText("请选择时间");
        pvTime.setOutSideCancelable(true);
        // Cyclic wheels wrap around, for example from hour 23 back to 0.
        pvTime.isCyclic(true);
        pvTime.setTitleColor(0xFF000000);
        pvTime.setSubmitColor(getResources().getColor(R.color.theme_color));
        pvTime.setCancelColor(getResources().getColor(R.color.theme_color));
        pvTime.setTitleBgColor(0xFFF4F4F4);
        pvTime.setBgColor(0xFFFFFFFF);
        pvTime.setDate(selectedDate);
        pvTime.setRangDate(startDate, endDate);
        pvTime.setLabel("年", "月", "日", "时", "分", "秒");
        pvTime.isCenterLabel(false);
        pvTime.isDialog(false);
        pvTime.setTextColorCenter(getResources().getColor(R.color.theme_color));

        // A new picker is built on every call, and its listener carries style to decide whether
        // the start or the end field is filled.
        TimePickerView pvTimeView = pvTime.build();
        pvTimeView.show();
    }

    /**
     * 显示弹出次数选择框
     */
    private void showCountPicker() {
        // 弹出选项选择器
        OptionsPickerBuilder OptionPicker = new OptionsPickerBuilder(this, new CountPickerListener(this));
        // EmptyCountPickerListener does nothing, so scrolling alone never changes countIndex.
        OptionPicker.setOptionsSelectChangeListener(new EmptyCountPickerListener(this));
        OptionPicker.setSubmitText("确定");
        OptionPicker.setCancelText("取消");
        OptionPicker.setTitleText("请选择使用次数");
        OptionPicker.setSubCalSize(16);
        OptionPicker.setTitleSize(18);
        OptionPicker.setTitleColor(0xFF000000);
        OptionPicker.setSubmitColor(getResources().getColor(R.color.theme_color));
        OptionPicker.setCancelColor(getResources().getColor(R.color.theme_color));
        OptionPicker.setTitleBgColor(0xFFF4F4F4);
        OptionPicker.setDividerColor(0xFFCCCCCC);
        OptionPicker.setBgColor(0xffffffff);
        OptionPicker.setContentTextSize(18);
        OptionPicker.isCenterLabel(false);
        // Opens on the current count, which is position 0, one use, by default.
        OptionPicker.setSelectOptions(countIndex, 0, 0);//选中当前次数
        OptionPicker.setOutSideCancelable(true);
        OptionPicker.isDialog(false);
        OptionPicker.isRestoreItem(true);
        OptionPicker.setTextColorCenter(getResources().getColor(R.color.theme_color));
        OptionsPickerView pvOptions = OptionPicker.build();
        // As with the door picker, only the first wheel is filled, so CountPickerListener reads
        // options1 alone.
        pvOptions.setPicker(countNames);
        pvOptions.show();
    }


}
