/*
 * Collects a release-pass request. The user picks a house through RepairHouseActivity, types
 * materials and a reason, adds photos through an image selector, and picks a time slot from a
 * picker built around the current hour. onClick checks each field in turn, and submitOutpass packs
 * them into an AddOutpassMsg whose reply goes to AddOutpassCallback. imageList ends with an empty
 * placeholder bean, used as the add tile, whenever it holds fewer than six photos. timeLabels and
 * passTimeMillis are parallel lists, rebuilt each time the picker opens, and selectedTimeIndex
 * indexes both.
 */
package com.mirotro.app_android.service;

import android.content.Intent;
import android.graphics.Color;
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
import com.mirotro.app_android.repair.RepairHouseActivity;
import com.mirotro.app_android.repair.a.RepairAddImageAdapter;
import com.mirotro.app_android.http.HttpHelper;
import com.mirotro.app_android.util.DateUtil;
import com.mirotro.app_android.util.KeyboardUtils;
import com.mirotro.app_android.util.SpUtil;
import com.mirotro.app_android.util.ToastUtils;
import com.mirotro.appweb.data.HouseUser;
import com.mirotro.appweb.data.Outpass;
import com.mirotro.appweb.messages.AddOutpassMsg;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class ReleaseStripAddActivity extends BaseHeadActivity implements View.OnClickListener{

    private LinearLayout houseLayout;
    private TextView houseText;
    private EditText materialEdit;
    private LinearLayout timeLayout;
    /**
     * Holds the chosen slot label; onClick treats the text 未选择 as meaning no slot has been picked
     * yet.
     */
    TextView timeText;
    private EditText reasonEdit;
    private RepairAddImageAdapter imageAdapter;
    private RecyclerView imageRecycler;
    private TextView submitButton;

    /**
     * Set only from the house-picker result (request code 1); submitOutpass reads its commId and
     * houseId directly.
     */
    private HouseUser house;

    /**
     * Photo beans shown in the grid, plus the trailing empty placeholder while fewer than six
     * photos are held; the adapter shares this same list.
     */
    List<RepairListImageBean> imageList = new ArrayList<>();

    /**
     * Epoch millis for each picker entry, index-aligned with timeLabels; entry 0 is 0L for the
     * half-hour option.
     */
    private List<Long> passTimeMillis = new ArrayList<>();

    List<String> timeLabels = new ArrayList<>();

    /**
     * Starts at 0, meaning the half-hour option; it selects from both slot lists and also sets the
     * picker's starting position.
     */
    int selectedTimeIndex;

    @Override
    public int  getLayoutResource() {
        return R.layout.activity_release_strip_add;
    }

    @Override
    protected void setContentView() {
        initView();
    }

    /**
     * Finds the form views, routes taps on house, time and submit to onClick, and sets up a
     * three-column vertical grid for the image tiles.
     */
    private void initView() {
        houseLayout = findViewById(R.id.release_add_house);
        houseText = findViewById(R.id.release_add_tv_house);
        materialEdit = findViewById(R.id.release_add_material);
        timeLayout = findViewById(R.id.release_add_time);
        timeText = findViewById(R.id.release_add_tv_time);
        reasonEdit = findViewById(R.id.release_add_content);
        submitButton = findViewById(R.id.release_add_submit);
        imageRecycler = findViewById(R.id.release_add_recyclerview);
        houseLayout.setOnClickListener(this);
        timeLayout.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this,3);
        gridLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        imageRecycler.setLayoutManager(gridLayoutManager);
        // This empty bean is the initial add tile; onActivityResult removes the last entry on the
        // assumption that this placeholder is there.
        RepairListImageBean repairListImageBean = new RepairListImageBean();
            imageList.add(repairListImageBean);
        imageAdapter = new RepairAddImageAdapter(this,imageList);
        imageRecycler.setAdapter(imageAdapter);
        imageAdapter.setOnItemClickListener(new ReleaseStripImageClickListener(this));
    }

    @Override
    protected void setTitlebarView() {
        titleBarView.setTitleBarText("我要放行");
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()){
            case R.id.release_add_house:
                intent = new Intent(this,RepairHouseActivity.class);
                intent.putExtra("title","放行房屋");
                // Request code 1 pairs with the branch in onActivityResult that accepts result
                // code 1 and a houseUser extra.
                startActivityForResult(intent,1);
                break;
            case R.id.release_add_submit:
                // Checks run in screen order and stop at the first failure, each with its own
                // toast: house, materials, reason, photos, then time.
                if(houseText.getText().toString().equals("未选择")){
                    ToastUtils.showShortToast(this,"请选择当前房屋!");
                    return;
                };
                if(TextUtils.isEmpty(materialEdit.getText().toString())){
                    ToastUtils.showShortToast(this,"请输入放行材料!");
                    return;
                };
                if(TextUtils.isEmpty(reasonEdit.getText().toString())){
                    ToastUtils.showShortToast(this,"请输入放行理由!");
                    return;
                };
                // The list counts the placeholder, so more than one entry means at least one real
                // photo, e.g. one photo plus the add tile gives size 2 and passes.
                if(imageList != null && imageList.size() > 1){

                }else{
                    ToastUtils.showShortToast(this,"请添加图片!");
                    return;
                }
                if(timeText.getText().toString().equals("未选择")){
                    ToastUtils.showShortToast(this,"请选择放行时间!");
                    return;
                }
                submitOutpass();
                break;
            case R.id.release_add_time:
                // The keyboard may still be open from the text fields, so it is closed before the
                // slot picker appears.
                KeyboardUtils.hideKeyboard(this);
                showTimePicker();
                break;
            default:
                break;
        }
    }

    /**
     * Builds an Outpass from the form and sends it. It depends on onClick's checks having passed,
     * because house is read without a null test and selectedTimeIndex must be a valid index into
     * passTimeMillis.
     */
    private void submitOutpass() {
        AddOutpassMsg addOutpassMsg = new AddOutpassMsg();
        addOutpassMsg.userId = SpUtil.get(this, "userId", "").toString();
        Outpass outpass = new Outpass();
        outpass.outpassId = "";
        outpass.userId = SpUtil.get(this, "userId", "").toString();
        outpass.commId = house.commId;
        outpass.materials = materialEdit.getText().toString().trim();
        outpass.houseId = house.houseId;
        outpass.reason = reasonEdit.getText().toString();
        // For the half-hour option at index 0 this sends 0L rather than a clock time.
        outpass.passTime = passTimeMillis.get(selectedTimeIndex);
        outpass.createTime = System.currentTimeMillis();
        // This local list shadows the field. Only beans with non-empty image bytes are copied, so
        // the placeholder tile is left out.
        ArrayList<byte[]> imageList = new ArrayList<>();
        for (RepairListImageBean repairItem:this.imageList) {
            if(repairItem.getImage() != null && repairItem.getImage().length > 0){
                imageList.add(repairItem.getImage());
            }
        }
        outpass.imageDataList = imageList;
        addOutpassMsg.outpass = outpass;
        // The loading view inherited from BaseHeadActivity is passed on with the callback that
        // handles the server reply.
        HttpHelper.subscribe(HttpHelper.getInstance().request(addOutpassMsg),new AddOutpassCallback(this,loadingView));
    }

    /**
     * Rebuilds the slot lists from the current time, then shows a single-column picker over
     * timeLabels. Confirmation goes to OptionsSelectWithViewListener and scroll changes go to
     * OptionsSelectListener.
     */
    private void showTimePicker() {
        buildTimeOptions();
        //条件选择器
        com.bigkoo.pickerview.view.OptionsPickerView pvOptions;
        com.bigkoo.pickerview.builder.OptionsPickerBuilder optionsPickerBuilder = new com.bigkoo.pickerview.builder.OptionsPickerBuilder(this, new OptionsSelectWithViewListener(this));

        optionsPickerBuilder.setOptionsSelectChangeListener(new OptionsSelectListener(this));  //设置选项选中事件
        optionsPickerBuilder.setSubmitText("确定");  //确定按钮文字
        optionsPickerBuilder.setCancelText("取消");  //取消按钮文字
        optionsPickerBuilder.setTitleText("请选择预约时间");  //标题
        optionsPickerBuilder.setSubCalSize(16);
        optionsPickerBuilder.setTitleSize(18);
        optionsPickerBuilder.setTitleColor(Color.BLACK);

        optionsPickerBuilder.setSubmitColor(getResources().getColor(R.color.theme_color));

        optionsPickerBuilder.setCancelColor(getResources().getColor(R.color.theme_color));
        optionsPickerBuilder.setTitleBgColor(0xfff4f4f4);
        optionsPickerBuilder.setDividerColor(0xffcccccc);
        optionsPickerBuilder.setBgColor(0xffffffff);

        optionsPickerBuilder.setContentTextSize(18);
        optionsPickerBuilder.isCenterLabel(true);
        // Because the lists are rebuilt on every opening, the same index can name a different slot
        // later, e.g. index 1 is 10:00-12:00 at 09:00 but 12:00-14:00 at 11:00.
        optionsPickerBuilder.setSelectOptions(selectedTimeIndex, 0, 0);
        optionsPickerBuilder.setOutSideCancelable(true);
        optionsPickerBuilder.isDialog(false);
        optionsPickerBuilder.isRestoreItem(true);
        optionsPickerBuilder.setTextColorCenter(getResources().getColor(R.color.theme_color));

        pvOptions = optionsPickerBuilder.build();
        // The picker is given only the labels; the matching millis are looked up by index in
        // passTimeMillis.
        pvOptions.setPicker(timeLabels);
        pvOptions.show();

    }

    /**
     * Clears and fills timeLabels and passTimeMillis in step. Entry 0 is the half-hour option.
     * Next come today's two-hour slots between 08:00 and 18:00 whose start hour is later than the
     * current hour, then five slots for each of the next three days. For example, at 11:30 the
     * hour is 11, so today adds the 12:00, 14:00 and 16:00 slots, for 1 + 3 + 15 = 19 entries; at
     * 17:00 today adds none, giving 16.
     */
    private void buildTimeOptions() {
        Date date = new Date();
        Calendar curCal = Calendar.getInstance();
        curCal.setTime(date);
        //当前日期
        curCal.add(Calendar.DATE,0);
        date = curCal.getTime();
        int curYear = curCal.get(Calendar.YEAR);
        int curMonth = curCal.get(Calendar.MONTH)+1;
        int curDay = curCal.get(Calendar.DAY_OF_MONTH);
        timeLabels.clear();
        timeLabels.add("半小时内");
        passTimeMillis.clear();
        passTimeMillis.add(0L);
        // Month and day are written without zero padding (March is 3) and are later parsed with
        // the pattern yyyy-MM-dd HH:mm.
        String curTime = curCal.get(Calendar.YEAR)+"-"+(curCal.get(Calendar.MONTH) + 1)+"-"+curCal.get(Calendar.DAY_OF_MONTH);
        // Each branch adds labels and their start millis in the same order, which keeps the two
        // lists index-aligned.
        if(curCal.get(Calendar.HOUR_OF_DAY) < 8){
            timeLabels.add("08:00-10:00");
            timeLabels.add("10:00-12:00");
            timeLabels.add("12:00-14:00");
            timeLabels.add("14:00-16:00");
            timeLabels.add("16:00-18:00");
            passTimeMillis.add(DateUtil.parseMillis(curTime+" 08:00","yyyy-MM-dd HH:mm"));
            passTimeMillis.add(DateUtil.parseMillis(curTime+" 10:00","yyyy-MM-dd HH:mm"));
            passTimeMillis.add(DateUtil.parseMillis(curTime+" 12:00","yyyy-MM-dd HH:mm"));
            passTimeMillis.add(DateUtil.parseMillis(curTime+" 14:00","yyyy-MM-dd HH:mm"));
            passTimeMillis.add(DateUtil.parseMillis(curTime+" 16:00","yyyy-MM-dd HH:mm"));
        }else if(8<=curCal.get(Calendar.HOUR_OF_DAY) && curCal.get(Calendar.HOUR_OF_DAY) < 10){
            timeLabels.add("10:00-12:00");
            timeLabels.add("12:00-14:00");
            timeLabels.add("14:00-16:00");
            timeLabels.add("16:00-18:00");
            passTimeMillis.add(DateUtil.parseMillis(curTime+" 10:00","yyyy-MM-dd HH:mm"));
            passTimeMillis.add(DateUtil.parseMillis(curTime+" 12:00","yyyy-MM-dd HH:mm"));
            passTimeMillis.add(DateUtil.parseMillis(curTime+" 14:00","yyyy-MM-dd HH:mm"));
            passTimeMillis.add(DateUtil.parseMillis(curTime+" 16:00","yyyy-MM-dd HH:mm"));
        }
        else if(10<=curCal.get(Calendar.HOUR_OF_DAY) && curCal.get(Calendar.HOUR_OF_DAY) < 12){
            timeLabels.add("12:00-14:00");
            timeLabels.add("14:00-16:00");
            timeLabels.add("16:00-18:00");
            passTimeMillis.add(DateUtil.parseMillis(curTime+" 12:00","yyyy-MM-dd HH:mm"));
            passTimeMillis.add(DateUtil.parseMillis(curTime+" 14:00","yyyy-MM-dd HH:mm"));
            passTimeMillis.add(DateUtil.parseMillis(curTime+" 16:00","yyyy-MM-dd HH:mm"));
        }
        else if(12<=curCal.get(Calendar.HOUR_OF_DAY) && curCal.get(Calendar.HOUR_OF_DAY) < 14){
            timeLabels.add("14:00-16:00");
            timeLabels.add("16:00-18:00");
            passTimeMillis.add(DateUtil.parseMillis(curTime+" 14:00","yyyy-MM-dd HH:mm"));
            passTimeMillis.add(DateUtil.parseMillis(curTime+" 16:00","yyyy-MM-dd HH:mm"));
        }
        else if(14<=curCal.get(Calendar.HOUR_OF_DAY) && curCal.get(Calendar.HOUR_OF_DAY) < 16){
            timeLabels.add("16:00-18:00");
            passTimeMillis.add(DateUtil.parseMillis(curTime+" 16:00","yyyy-MM-dd HH:mm"));
        }else if(16<=curCal.get(Calendar.HOUR_OF_DAY)){
            int currHour = curCal.get(Calendar.HOUR_OF_DAY);
            if(currHour == 16){

            }
        }
        // Later days are offsets from the current date, and Calendar.add rolls over month and year
        // ends; for example, adding one day to the 31st gives the 1st of the next month.
        Calendar nextCal = Calendar.getInstance();
        nextCal.setTime(date);
        nextCal.add(Calendar.DATE,1);
        int nextMonth = nextCal.get(Calendar.MONTH)+1;
        String nextTime = nextCal.get(Calendar.YEAR)+"-"+nextMonth+"-"+nextCal.get(Calendar.DAY_OF_MONTH);
        timeLabels.add("明天08:00-10:00");
        timeLabels.add("明天10:00-12:00");
        timeLabels.add("明天12:00-14:00");
        timeLabels.add("明天14:00-16:00");
        timeLabels.add("明天16:00-18:00");
        passTimeMillis.add(DateUtil.parseMillis(nextTime+" 08:00","yyyy-MM-dd HH:mm"));
        passTimeMillis.add(DateUtil.parseMillis(nextTime+" 10:00","yyyy-MM-dd HH:mm"));
        passTimeMillis.add(DateUtil.parseMillis(nextTime+" 12:00","yyyy-MM-dd HH:mm"));
        passTimeMillis.add(DateUtil.parseMillis(nextTime+" 14:00","yyyy-MM-dd HH:mm"));
        passTimeMillis.add(DateUtil.parseMillis(nextTime+" 16:00","yyyy-MM-dd HH:mm"));
        // The day after tomorrow gets its own five slots, built the same way.
        Calendar thirdCal = Calendar.getInstance();
        thirdCal.setTime(date);
        thirdCal.add(Calendar.DATE,2);
        int thirdMonth = thirdCal.get(Calendar.MONTH)+1;
        String thirdTime = thirdCal.get(Calendar.YEAR)+"-"+thirdMonth+"-"+thirdCal.get(Calendar.DAY_OF_MONTH);
        timeLabels.add("后天08:00-10:00");
        timeLabels.add("后天10:00-12:00");
        timeLabels.add("后天12:00-14:00");
        timeLabels.add("后天14:00-16:00");
        timeLabels.add("后天16:00-18:00");
        passTimeMillis.add(DateUtil.parseMillis(thirdTime+" 08:00","yyyy-MM-dd HH:mm"));
        passTimeMillis.add(DateUtil.parseMillis(thirdTime+" 10:00","yyyy-MM-dd HH:mm"));
        passTimeMillis.add(DateUtil.parseMillis(thirdTime+" 12:00","yyyy-MM-dd HH:mm"));
        passTimeMillis.add(DateUtil.parseMillis(thirdTime+" 14:00","yyyy-MM-dd HH:mm"));
        passTimeMillis.add(DateUtil.parseMillis(thirdTime+" 16:00","yyyy-MM-dd HH:mm"));
        // The third day ahead is labelled with month/day, not a relative word, using the same
        // unpadded month as its parse string.
        Calendar lastCal = Calendar.getInstance();
        lastCal.setTime(date);
        lastCal.add(Calendar.DATE,3);
        int lastMonth = lastCal.get(Calendar.MONTH)+1;
        String lastTime = lastCal.get(Calendar.YEAR)+"-"+lastMonth+"-"+lastCal.get(Calendar.DAY_OF_MONTH);
        timeLabels.add(lastMonth+"/"+lastCal.get(Calendar.DAY_OF_MONTH)+" 08:00-10:00");
        timeLabels.add(lastMonth+"/"+lastCal.get(Calendar.DAY_OF_MONTH)+" 10:00-12:00");
        timeLabels.add(lastMonth+"/"+lastCal.get(Calendar.DAY_OF_MONTH)+" 12:00-14:00");
        timeLabels.add(lastMonth+"/"+lastCal.get(Calendar.DAY_OF_MONTH)+" 14:00-16:00");
        timeLabels.add(lastMonth+"/"+lastCal.get(Calendar.DAY_OF_MONTH)+" 16:00-18:00");
        passTimeMillis.add(DateUtil.parseMillis(lastTime+" 08:00","yyyy-MM-dd HH:mm"));
        passTimeMillis.add(DateUtil.parseMillis(lastTime+" 10:00","yyyy-MM-dd HH:mm"));
        passTimeMillis.add(DateUtil.parseMillis(lastTime+" 12:00","yyyy-MM-dd HH:mm"));
        passTimeMillis.add(DateUtil.parseMillis(lastTime+" 14:00","yyyy-MM-dd HH:mm"));
        passTimeMillis.add(DateUtil.parseMillis(lastTime+" 16:00","yyyy-MM-dd HH:mm"));
    }

    /**
     * Opens the image selector for multiple photos with request code 100, camera allowed and no
     * crop. maxNum is 6 - size + 1, which counts the placeholder back in: two photos plus the
     * placeholder give size 3, so four more may be picked, for six in total.
     */
    final void openImagePicker() {
        //自由配置选项
        com.yuyh.library.imgsel.ISNav.getInstance().init(new GlideImageLoader(ReleaseStripAddActivity.this));
        com.yuyh.library.imgsel.config.ISListConfig.Builder imageSelectorConfigBuilder = new com.yuyh.library.imgsel.config.ISListConfig.Builder();
        com.yuyh.library.imgsel.config.ISListConfig imageSelectorConfig = imageSelectorConfigBuilder
                .multiSelect(true)
                .rememberSelected(false)
                .btnBgColor(getResources().getColor(R.color.default_text_color))
                .btnTextColor(getResources().getColor(R.color.white))
                .statusBarColor(getResources().getColor(R.color.default_text_color))
                .title("图片") // 标题
                .titleColor(Color.WHITE)
                .titleBgColor(getResources().getColor(R.color.default_text_color))
                .cropSize(1, 1, 200, 200)
                .needCrop(false)
                .needCamera(true)
                .maxNum(6-imageList.size()+1) // 图片选择数量
                .build();
        com.yuyh.library.imgsel.ISNav.getInstance().toListActivity(ReleaseStripAddActivity.this, imageSelectorConfig, 100);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Image-selector result: the chosen file paths arrive as the string list extra named
        // result.
        if(requestCode == 100 && resultCode == RESULT_OK && data != null) {
            //返回图片路径集合
            List<String> pathList = data.getStringArrayListExtra("result");
            // Removes the trailing placeholder so that new photos are appended right after the
            // existing ones.
            imageList.remove(imageList.size()-1);
            for (int i = 0; i < pathList.size(); i++) {
                RepairListImageBean repairListImageBean = new RepairListImageBean();
                repairListImageBean.setIcon(pathList.get(i));
                InputStream inputStream = null;
                try {
                    // Each photo is compressed to a file and read whole into a byte array sized by
                    // available(). On IOException the bean is skipped by continue, and finally
                    // still closes the stream.
                    id.zelory.compressor.Compressor imageCompressor = new id.zelory.compressor.Compressor(this);
                    File imageFile = imageCompressor.compressToFile(new File(pathList.get(i)));
                    inputStream = new FileInputStream(imageFile);
                    byte[] buffer = new byte[inputStream.available()];
                    inputStream.read(buffer);
                    repairListImageBean.setImage(buffer);
                } catch (IOException e) {
                    e.printStackTrace();
                    continue;
                } finally {
                    if (inputStream != null) {
                        try {
                            inputStream.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
                imageList.add(repairListImageBean);
            }
            // Puts the add tile back while there is room, e.g. three photos give size 3, so a
            // placeholder becomes the fourth tile; with six photos none is added.
            if(imageList.size()<6){
                RepairListImageBean repairListImageBean = new RepairListImageBean();
                imageList.add(repairListImageBean);
            }
            imageAdapter.notifyDataSetChanged();
        }
        // House-picker result: only result code 1 with a houseUser extra is accepted. The label
        // joins the community, unit and house names with no separator.
        if(requestCode == 1 && resultCode == 1 && data != null){
            house = (HouseUser) data.getSerializableExtra("houseUser");
            if(house != null){
                houseText.setText(house.commName+house.unitName+house.houseName);
            }
        }
    }

}
