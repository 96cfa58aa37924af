/*
 * Collects a new repair request: the user picks a house on another screen, a repair type, an
 * appointment slot and photos, then types a description and submits. The click handlers and
 * activity results share state through fields: houseUser, typeIndex into repairTypes, timeIndex
 * into the parallel timeOptions and timeValues lists, and imageList, which ends in an empty add
 * tile while it has fewer than six entries. onClick checks house, type, description, photos and
 * time in that order and stops at the first gap with a toast. Only after all checks pass does
 * submitRepair turn the fields into an AddRepairMsg and send it.
 */
package com.mirotro.app_android.repair;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mirotro.app_android.R;
import com.mirotro.app_android.activity.BaseHeadActivity;
import com.mirotro.app_android.bean.RepairListImageBean;
import com.mirotro.app_android.http.HttpHelper;
import com.mirotro.app_android.repair.a.RepairAddImageAdapter;
import com.mirotro.app_android.util.DateUtil;
import com.mirotro.app_android.util.KeyboardUtils;
import com.mirotro.app_android.util.SpUtil;
import com.mirotro.app_android.util.ToastUtils;
import com.mirotro.appweb.data.HouseUser;
import com.mirotro.appweb.data.Repair;
import com.mirotro.appweb.data.RepairType;
import com.mirotro.appweb.messages.AddRepairMsg;
import com.mirotro.appweb.messages.GetRepairTypesMsg;

import id.zelory.compressor.Compressor;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Handles clicks for the house, type and time rows and for the submit button itself; image grid
 * taps go to a separate listener set in initView.
 */
public class RepairAddActivity extends BaseHeadActivity implements View.OnClickListener {
    private LinearLayout houseLayout;
    private TextView houseText;
    private LinearLayout typeLayout;
    /**
     * Shows the chosen type or the placeholder "未选择". The submit check compares against that exact
     * text, so the placeholder must stay identical everywhere it is set.
     */
    TextView typeText;
    private LinearLayout timeLayout;
    /**
     * Reset to "未选择" by showTimePicker when the earlier slot is no longer offered, which forces
     * the user to pick again before submitting.
     */
    TextView timeText;
    private EditText contentEdit;
    private TextView submitButton;

    private RecyclerView imageRecycler;
    private RepairAddImageAdapter imageAdapter;
    /**
     * Holds the chosen photos plus, while there are fewer than six entries, one trailing empty
     * bean that the grid shows as the add tile. onActivityResult removes the last entry before
     * appending, so that tile must always be last.
     */
    List<RepairListImageBean> imageList = new ArrayList<>();

    /**
     * Labels handed to the type picker. The index chosen from it is later used on repairTypes, so
     * both lists must be in the same order.
     */
    List<String> typeOptions = new ArrayList<>();
    /**
     * Index into repairTypes read by submitRepair. It also seeds the picker's initial position so
     * the picker reopens on the last choice.
     */
    int typeIndex;
    /**
     * Start time in epoch millis for each entry of timeOptions, at the same index. Entry 0 is 0L
     * for the as-soon-as-possible option.
     */
    private List<Long> timeValues = new ArrayList<>();
    /**
     * Index into timeValues. While the lists are still empty it is 0 and does not point at
     * anything.
     */
    int timeIndex;

    /**
     * Set only from the house screen's result. submitRepair reads its commId and houseId without a
     * null check.
     */
    private HouseUser houseUser; // 当前所选房屋
    List<RepairType> repairTypes = new ArrayList<>();
    /**
     * Picker labels rebuilt by buildTimeOptions in step with timeValues. The two lists must stay
     * the same length and order.
     */
    List<String> timeOptions = new ArrayList<>();

    @Override
    public int getLayoutResource() {
        return R.layout.activity_repair_add;
    }

    @Override
    protected void setContentView() {
        initView();
    }

    private void initView() {
        houseLayout = (LinearLayout) findViewById(R.id.repair_add_house);
        houseText = (TextView) findViewById(R.id.repair_add_tv_house);
        typeLayout = (LinearLayout) findViewById(R.id.repair_add_type);
        typeText = (TextView) findViewById(R.id.repair_add_tv_type);
        timeLayout = (LinearLayout) findViewById(R.id.repair_add_time);
        timeText = (TextView) findViewById(R.id.repair_add_tv_time);
        contentEdit = (EditText) findViewById(R.id.repair_add_content);
        submitButton = (TextView) findViewById(R.id.repair_add_submit);
        imageRecycler = (RecyclerView) findViewById(R.id.repair_add_recyclerview);

        // The four rows share this activity's onClick, which tells them apart by view id.
        houseLayout.setOnClickListener(this);
        typeLayout.setOnClickListener(this);
        timeLayout.setOnClickListener(this);
        submitButton.setOnClickListener(this);

        // Three photos per row in a vertical grid.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        imageRecycler.setLayoutManager(layoutManager);

        // The starting empty bean is the add tile, so a fresh form has one entry and no photos.
        RepairListImageBean uploadImageBean1 = new RepairListImageBean();
        imageList.add(uploadImageBean1);
        imageAdapter = new RepairAddImageAdapter(this, imageList);
        imageRecycler.setAdapter(imageAdapter);
        imageAdapter.setOnItemClickListener(new ImageItemClickListener(this));
    }

    @Override
    protected void setTitlebarView() {
        titleBarView.setTitleBarText("我要报修");
    }

    /**
     * Opens the multi-select gallery with request code 100, which onActivityResult matches. The
     * image loader is set up again on every call.
     */
    final void pickImages() {
        com.yuyh.library.imgsel.ISNav.getInstance().init(new GlideImageLoader(this));
        com.yuyh.library.imgsel.config.ISListConfig.Builder builder = new com.yuyh.library.imgsel.config.ISListConfig.Builder();
        builder.multiSelect(true);
        builder.rememberSelected(false);
        builder.btnBgColor(getResources().getColor(R.color.default_text_color));
        builder.btnTextColor(getResources().getColor(R.color.white));
        builder.statusBarColor(getResources().getColor(R.color.default_text_color));
        builder.title("图片");
        builder.titleColor(-1);
        builder.titleBgColor(getResources().getColor(R.color.default_text_color));
        builder.cropSize(1, 1, 200, 200);
        builder.needCrop(false);
        builder.needCamera(true);
        // 剩余可选图片数量
        builder.maxNum(6 - imageList.size() + 1);
        com.yuyh.library.imgsel.config.ISListConfig config = builder.build();
        com.yuyh.library.imgsel.ISNav.getInstance().toListActivity(this, config, 100);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.repair_add_house:
                Intent intentHouse = new Intent(this, RepairHouseActivity.class);
                intentHouse.putExtra("title", "报修房屋");
                // Request code 1 pairs with the check in onActivityResult, which expects result
                // code 1 rather than RESULT_OK.
                startActivityForResult(intentHouse, 1);
                break;
            case R.id.repair_add_type:
                KeyboardUtils.hideKeyboard(this);
                // Types are fetched lazily. When none are cached, this tap only sends the request,
                // and the picker is not opened here.
                if (repairTypes!=null && repairTypes.size()>0) {
                    showTypePicker();
                } else {
                    loadRepairTypes();
                }
                break;
            case R.id.repair_add_time:
                KeyboardUtils.hideKeyboard(this);
                showTimePicker();
                break;
            case R.id.repair_add_submit:
                // Each check compares the row text with the placeholder, so a row counts as filled
                // as soon as its text changes. The house check is what keeps houseUser non-null in
                // submitRepair.
                if (houseText.getText().toString().equals("未选择")) {
                    ToastUtils.showShortToast(this, "请选择当前房屋!");
                    return;
                }
                if (typeText.getText().toString().equals("未选择")) {
                    ToastUtils.showShortToast(this, "请选择报修类型!");
                    return;
                }
                if (TextUtils.isEmpty(contentEdit.getText().toString())) {
                    ToastUtils.showShortToast(this, "请输入报修内容!");
                    return;
                }
                // A size of 1 means only the add tile is left, so at least one compressed photo
                // must be present.
                if (imageList==null || imageList.size()<=1) {
                    ToastUtils.showShortToast(this, "请添加图片!");
                    return;
                }
                if (timeText.getText().toString().equals("未选择")) {
                    ToastUtils.showShortToast(this, "请选择预约时间!");
                    return;
                }
                submitRepair();
                break;
        }
    }

    /**
     * 提交报修
     */
    private void submitRepair() {
        // Puts the submit message on the shared loading view; AddRepairCallback receives that same
        // view.
        loadingView.getTextView().setText("正在提交...");
        AddRepairMsg msg = new AddRepairMsg();
        // The user id comes from shared preferences with an empty-string default, so a missing id
        // is sent as "".
        msg.userId = SpUtil.get(this, "userId", "").toString();
        Repair repair = new Repair();
        repair.repairId = "";
        repair.userId = SpUtil.get(this, "userId", "").toString();
        repair.commId = houseUser.commId;
        repair.houseId = houseUser.houseId;
        // The type id is stored as a string and parsed here. A non-numeric id throws
        // NumberFormatException and nothing is sent.
        repair.repairType = Integer.parseInt(repairTypes.get(typeIndex).typeId);
        repair.description = contentEdit.getText().toString();
        repair.appointTime1 = timeValues.get(timeIndex);
        // The slot end is the start plus two hours, which is 7,200,000 ms. For the
        // as-soon-as-possible option the start is 0, so the end becomes 7200000.
        repair.appointTime2 = timeValues.get(timeIndex) + 1000 * 3600 * 2;
        repair.createTime = System.currentTimeMillis();

        ArrayList<byte[]> imageDataList = new ArrayList<>();
        // Only entries carrying bytes are uploaded. This drops the add tile.
        for (RepairListImageBean image : imageList) {
            if (image.getImage()!=null && image.getImage().length>0) {
                imageDataList.add(image.getImage());
            }
        }
        repair.imageDataList = imageDataList;
        msg.repair = repair;
        // The request and its callback are subscribed together. Handling of the reply, including
        // the loading view, is left to AddRepairCallback.
        HttpHelper.subscribe(HttpHelper.getInstance().request(msg), new AddRepairCallback(this, loadingView));
    }

    /**
     * 获取报修类型
     */
    private void loadRepairTypes() {
        GetRepairTypesMsg msg = new GetRepairTypesMsg();
        msg.userId = SpUtil.get(this, "userId", "").toString();
        // The fetched types are handed to GetRepairTypesCallback with this activity, and the type
        // picker reads them from there.
        HttpHelper.subscribe(HttpHelper.getInstance().request(msg), new GetRepairTypesCallback(this, loadingView));
    }

    /**
     * Shows typeOptions in a single-column picker. Its confirm listener receives this activity so
     * it can update the selection fields.
     */
    final void showTypePicker() {
        //构造OptionPickerView
        com.bigkoo.pickerview.builder.OptionsPickerBuilder optionsPickerBuilder = new com.bigkoo.pickerview.builder.OptionsPickerBuilder(this, new RepairTypePickerListener(this));
        // The change listener is given this activity as well; selection is taken on confirm, not
        // on scroll.
        optionsPickerBuilder.setOptionsSelectChangeListener(new NoOpPickerListener(this));
        optionsPickerBuilder.setSubmitText("确定");
        optionsPickerBuilder.setCancelText("取消");
        optionsPickerBuilder.setTitleText("请选择报修类型");
        optionsPickerBuilder.setSubCalSize(16);
        optionsPickerBuilder.setTitleSize(18);
        optionsPickerBuilder.setTitleColor(0xFF000000);
        optionsPickerBuilder.setSubmitColor(getResources().getColor(R.color.theme_color));
        optionsPickerBuilder.setCancelColor(getResources().getColor(R.color.theme_color));
        optionsPickerBuilder.setTitleBgColor(0xFFF4F4F4);
        optionsPickerBuilder.setDividerColor(0xFFCCCCCC);

        optionsPickerBuilder.setBgColor(0xFFFFFFFF);
        optionsPickerBuilder.setContentTextSize(18);
        optionsPickerBuilder.isCenterLabel(true);
        // Starting at typeIndex reopens the wheel on the previous choice. The two zeros are for
        // the unused second and third columns.
        optionsPickerBuilder.setSelectOptions(typeIndex, 0, 0);
        optionsPickerBuilder.setOutSideCancelable(true);
        optionsPickerBuilder.isDialog(false);
        optionsPickerBuilder.isRestoreItem(true);
        optionsPickerBuilder.setTextColorCenter(getResources().getColor(R.color.theme_color));
        com.bigkoo.pickerview.view.OptionsPickerView pvOptions = optionsPickerBuilder.build();
        // Only the first column is filled, so the picker shows one wheel of type labels.
        pvOptions.setPicker(typeOptions);
        pvOptions.show();
    }

    /**
     * Rebuilds the slot list for the current time, moves timeIndex onto the same slot in the new
     * list, then shows the picker.
     */
    private void showTimePicker() {
        // The list is rebuilt on every open so today's slots that have already started drop out.
        // The selected slot is looked up again in the new list to keep timeIndex on it.
        Long selectedTime = timeIndex < timeValues.size() ? timeValues.get(timeIndex) : null;
        buildTimeOptions();
        if (selectedTime != null) {
            // This matches by value. For example, if the user picked today's 10:00 slot at index 2
            // before 8:00, then reopening at 9:00 gives a list starting 0, 10:00, so timeIndex
            // becomes 1.
            int newIndex = timeValues.indexOf(selectedTime);
            if (newIndex >= 0) {
                timeIndex = newIndex;
            } else {
                // The old slot has started and dropped out, as 08:00 does once the hour reaches 8.
                // The index falls back to the first entry and the row shows the placeholder again.
                timeIndex = 0;
                timeText.setText("未选择");
            }
        }

        //构造OptionPickerView
        com.bigkoo.pickerview.builder.OptionsPickerBuilder optionsPickerBuilder = new com.bigkoo.pickerview.builder.OptionsPickerBuilder(this, new RepairPositionPickerListener(this));
        optionsPickerBuilder.setOptionsSelectChangeListener(new NoOpPickerChangeListener(this));
        optionsPickerBuilder.setSubmitText("确定");
        optionsPickerBuilder.setCancelText("取消");
        optionsPickerBuilder.setTitleText("请选择预约时间");
        optionsPickerBuilder.setSubCalSize(16);
        optionsPickerBuilder.setTitleSize(18);
        optionsPickerBuilder.setTitleColor(0xFF000000);
        optionsPickerBuilder.setSubmitColor(getResources().getColor(R.color.theme_color));
        optionsPickerBuilder.setCancelColor(getResources().getColor(R.color.theme_color));
        optionsPickerBuilder.setTitleBgColor(0xFFF4F4F4);
        optionsPickerBuilder.setDividerColor(0xFFCCCCCC);

        optionsPickerBuilder.setBgColor(0xFFFFFFFF);
        optionsPickerBuilder.setContentTextSize(18);
        optionsPickerBuilder.isCenterLabel(true);
        // The wheel opens on the remapped timeIndex, so a kept selection stays highlighted.
        optionsPickerBuilder.setSelectOptions(timeIndex, 0, 0);
        optionsPickerBuilder.setOutSideCancelable(true);
        optionsPickerBuilder.isDialog(false);
        optionsPickerBuilder.isRestoreItem(true);
        optionsPickerBuilder.setTextColorCenter(getResources().getColor(R.color.theme_color));
        com.bigkoo.pickerview.view.OptionsPickerView pvOptions = optionsPickerBuilder.build();

        pvOptions.setPicker(timeOptions);
        pvOptions.show();
    }

    /**
     * Fills timeOptions and timeValues side by side. Each label is added with its matching start
     * time in the same order, and the lists are cleared first so repeated calls do not pile up.
     */
    private void buildTimeOptions() {
        Date newDate = new Date();
        Calendar mCalendar = Calendar.getInstance();
        mCalendar.setTime(newDate);
        mCalendar.add(Calendar.DATE, 0);
        newDate = mCalendar.getTime();
        int mYear = mCalendar.get(Calendar.YEAR);
        int mMonth = mCalendar.get(Calendar.MONTH);
        int mDay = mCalendar.get(Calendar.DAY_OF_MONTH);

        // Index 0 is always the as-soon-as-possible label with value 0L, no matter what the clock
        // says.
        timeOptions.clear();
        timeOptions.add("尽快");
        timeValues.clear();
        timeValues.add(0L);
        // 今天
        int month = mCalendar.get(Calendar.MONTH); // 从0开始
        // Calendar.MONTH counts from 0, so one is added for the date text. The month and day are
        // not zero-padded.
        month += 1;
        String today = mCalendar.get(Calendar.YEAR) + "-" + month + "-" + mCalendar.get(mCalendar.DAY_OF_MONTH);
        // 08:00-10:00 10:00-12:00 12:00-14:00 14:00-16:00 16:00-18:00
        if (mCalendar.get(Calendar.HOUR_OF_DAY) < 8) {
            timeOptions.add("08:00-10:00");
            timeOptions.add("10:00-12:00");
            timeOptions.add("12:00-14:00");
            timeOptions.add("14:00-16:00");
            timeOptions.add("16:00-18:00");
            timeValues.add(DateUtil.parseMillis(today+" 08:00", "yyyy-MM-dd HH:mm"));
            timeValues.add(DateUtil.parseMillis(today+" 10:00", "yyyy-MM-dd HH:mm"));
            timeValues.add(DateUtil.parseMillis(today+" 12:00", "yyyy-MM-dd HH:mm"));
            timeValues.add(DateUtil.parseMillis(today+" 14:00", "yyyy-MM-dd HH:mm"));
            timeValues.add(DateUtil.parseMillis(today+" 16:00", "yyyy-MM-dd HH:mm"));
        } else if (8 <= mCalendar.get(Calendar.HOUR_OF_DAY) && mCalendar.get(Calendar.HOUR_OF_DAY) < 10) {
            timeOptions.add("10:00-12:00");
            timeOptions.add("12:00-14:00");
            timeOptions.add("14:00-16:00");
            timeOptions.add("16:00-18:00");
            timeValues.add(DateUtil.parseMillis(today+" 10:00", "yyyy-MM-dd HH:mm"));
            timeValues.add(DateUtil.parseMillis(today+" 12:00", "yyyy-MM-dd HH:mm"));
            timeValues.add(DateUtil.parseMillis(today+" 14:00", "yyyy-MM-dd HH:mm"));
            timeValues.add(DateUtil.parseMillis(today+" 16:00", "yyyy-MM-dd HH:mm"));
        } else if (10 <= mCalendar.get(Calendar.HOUR_OF_DAY) && mCalendar.get(Calendar.HOUR_OF_DAY) < 12) {
            timeOptions.add("12:00-14:00");
            timeOptions.add("14:00-16:00");
            timeOptions.add("16:00-18:00");
            timeValues.add(DateUtil.parseMillis(today+" 12:00", "yyyy-MM-dd HH:mm"));
            timeValues.add(DateUtil.parseMillis(today+" 14:00", "yyyy-MM-dd HH:mm"));
            timeValues.add(DateUtil.parseMillis(today+" 16:00", "yyyy-MM-dd HH:mm"));
        } else if (12 <= mCalendar.get(Calendar.HOUR_OF_DAY) && mCalendar.get(Calendar.HOUR_OF_DAY) < 14) {
            timeOptions.add("14:00-16:00");
            timeOptions.add("16:00-18:00");
            timeValues.add(DateUtil.parseMillis(today+" 14:00", "yyyy-MM-dd HH:mm"));
            timeValues.add(DateUtil.parseMillis(today+" 16:00", "yyyy-MM-dd HH:mm"));
        } else if (14 <= mCalendar.get(Calendar.HOUR_OF_DAY) && mCalendar.get(Calendar.HOUR_OF_DAY) < 16) {
            timeOptions.add("16:00-18:00");
            timeValues.add(DateUtil.parseMillis(today+" 16:00", "yyyy-MM-dd HH:mm"));
        } else if (16 <= mCalendar.get(Calendar.HOUR_OF_DAY)) {
            mCalendar.get(Calendar.HOUR_OF_DAY);
        }
        // 明天
        Calendar mCalendar2 = Calendar.getInstance();
        mCalendar2.setTime(newDate);
        mCalendar2.add(Calendar.DATE, 1);
        month = mCalendar2.get(Calendar.MONTH); // 从0开始
        month += 1;
        String tomorrow = mCalendar2.get(Calendar.YEAR) + "-" + month + "-" + mCalendar2.get(mCalendar2.DAY_OF_MONTH);
        // Each later day always offers all five two-hour slots from 08:00 to 18:00. Together with
        // today's 0 to 5 slots and the first option, the list holds 16 to 21 entries.
        timeOptions.add("明天08:00-10:00");
        timeOptions.add("明天10:00-12:00");
        timeOptions.add("明天12:00-14:00");
        timeOptions.add("明天14:00-16:00");
        timeOptions.add("明天16:00-18:00");
        timeValues.add(DateUtil.parseMillis(tomorrow+" 08:00", "yyyy-MM-dd HH:mm"));
        timeValues.add(DateUtil.parseMillis(tomorrow+" 10:00", "yyyy-MM-dd HH:mm"));
        timeValues.add(DateUtil.parseMillis(tomorrow+" 12:00", "yyyy-MM-dd HH:mm"));
        timeValues.add(DateUtil.parseMillis(tomorrow+" 14:00", "yyyy-MM-dd HH:mm"));
        timeValues.add(DateUtil.parseMillis(tomorrow+" 16:00", "yyyy-MM-dd HH:mm"));
        // 后天
        Calendar afterCalendar = Calendar.getInstance();
        afterCalendar.setTime(newDate);
        afterCalendar.add(Calendar.DATE, 2);
        month = afterCalendar.get(Calendar.MONTH); // 从0开始
        month += 1;
        String after = afterCalendar.get(Calendar.YEAR) + "-" + month + "-" + afterCalendar.get(afterCalendar.DAY_OF_MONTH);
        timeOptions.add("后天08:00-10:00");
        timeOptions.add("后天10:00-12:00");
        timeOptions.add("后天12:00-14:00");
        timeOptions.add("后天14:00-16:00");
        timeOptions.add("后天16:00-18:00");
        timeValues.add(DateUtil.parseMillis(after+" 08:00", "yyyy-MM-dd HH:mm"));
        timeValues.add(DateUtil.parseMillis(after+" 10:00", "yyyy-MM-dd HH:mm"));
        timeValues.add(DateUtil.parseMillis(after+" 12:00", "yyyy-MM-dd HH:mm"));
        timeValues.add(DateUtil.parseMillis(after+" 14:00", "yyyy-MM-dd HH:mm"));
        timeValues.add(DateUtil.parseMillis(after+" 16:00", "yyyy-MM-dd HH:mm"));
        // 大后天
        Calendar afterAfterCalendar = Calendar.getInstance();
        afterAfterCalendar.setTime(newDate);
        afterAfterCalendar.add(Calendar.DATE, 3);
        // month is reassigned from the three-days-ahead calendar so that both its date string and
        // its labels use that day's own month.
        month = afterAfterCalendar.get(Calendar.MONTH); // 从0开始
        month += 1;
        String afterAfter = afterAfterCalendar.get(Calendar.YEAR) + "-" + month + "-" + afterAfterCalendar.get(afterAfterCalendar.DAY_OF_MONTH);
        // This day has no relative word, so its labels show month/day before the slot hours.
        timeOptions.add(month+"/"+afterAfterCalendar.get(afterAfterCalendar.DAY_OF_MONTH) +" 08:00-10:00");
        timeOptions.add(month+"/"+afterAfterCalendar.get(afterAfterCalendar.DAY_OF_MONTH) +" 10:00-12:00");
        timeOptions.add(month+"/"+afterAfterCalendar.get(afterAfterCalendar.DAY_OF_MONTH) +" 12:00-14:00");
        timeOptions.add(month+"/"+afterAfterCalendar.get(afterAfterCalendar.DAY_OF_MONTH) +" 14:00-16:00");
        timeOptions.add(month+"/"+afterAfterCalendar.get(afterAfterCalendar.DAY_OF_MONTH) +" 16:00-18:00");
        timeValues.add(DateUtil.parseMillis(afterAfter+" 08:00", "yyyy-MM-dd HH:mm"));
        timeValues.add(DateUtil.parseMillis(afterAfter+" 10:00", "yyyy-MM-dd HH:mm"));
        timeValues.add(DateUtil.parseMillis(afterAfter+" 12:00", "yyyy-MM-dd HH:mm"));
        timeValues.add(DateUtil.parseMillis(afterAfter+" 14:00", "yyyy-MM-dd HH:mm"));
        timeValues.add(DateUtil.parseMillis(afterAfter+" 16:00", "yyyy-MM-dd HH:mm"));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 100 is the gallery. The result carries the chosen file paths under the key
        // "result".
        if (requestCode == 100 && resultCode == RESULT_OK && data != null) {
            List<String> mSelectList = data.getStringArrayListExtra("result");
            // Drops the trailing add tile so the new photos go after the earlier ones. The tile is
            // added back below if there is room.
            imageList.remove(imageList.size()-1);
            for (int i = 0; i < mSelectList.size(); i++) {
                RepairListImageBean uploadImageBean1 = new RepairListImageBean();
                uploadImageBean1.setIcon(mSelectList.get(i));
                try {
                    // Each photo is compressed and its bytes are kept for upload. If this throws,
                    // the entry is not added to the list.
                    File compressedImageFile = new Compressor(this).compressToFile(new File(mSelectList.get(i)));
                    InputStream inputStream = new FileInputStream(compressedImageFile);
                    try {
                        // The buffer is sized from what the stream reports as available and filled
                        // with a single read. The finally block closes the stream even if the read
                        // throws.
                        byte[] bytes = new byte[inputStream.available()];
                        inputStream.read(bytes);
                        uploadImageBean1.setImage(bytes);
                    } finally {
                        inputStream.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    continue;
                }
                imageList.add(uploadImageBean1);
            }
            // A tile is added back only while the list has fewer than six entries. For example,
            // five photos plus one new pick gives six entries and no tile, while the tile alone
            // plus two picks gives three entries including the tile.
            if (imageList.size() < 6) {
                RepairListImageBean uploadImageBean1 = new RepairListImageBean();
                imageList.add(uploadImageBean1);
            }
            imageAdapter.notifyDataSetChanged();
        }
        // The house screen answers with result code 1 and a serialized HouseUser. A null extra
        // leaves both the field and the text unchanged.
        if (requestCode == 1 && resultCode == 1 && data != null) {
            houseUser = (HouseUser) data.getSerializableExtra("houseUser");
            if (houseUser!= null) {
                // The community, unit and house names are joined with no separator. Once this
                // replaces the placeholder, the submit check for house passes.
                houseText.setText(houseUser.commName+houseUser.unitName+houseUser.houseName);
            }
        }
    }
}
