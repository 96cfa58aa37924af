/*
 * Collects a new complaint, made of a chosen house, complaint type, text, anonymity flag and up to
 * six images, and sends it through HttpHelper as an AddComplaintMsg handled by
 * AddComplaintCallback. The house comes back in onActivityResult under request code 1, and images
 * come back under request code 100 as compressed byte arrays. Complaint types are requested only
 * when the type row is tapped while typeList is empty. showTypePicker reads typeNames and
 * typeIndex. imageList always ends in an empty bean that serves as the add slot while it holds
 * fewer than six entries.
 */
package com.mirotro.app_android.complaint;

import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mirotro.app_android.R;
import com.mirotro.app_android.activity.BaseHeadActivity;
import com.mirotro.app_android.bean.RepairListImageBean;
import com.mirotro.app_android.repair.RepairHouseActivity;
import com.mirotro.app_android.repair.a.RepairAddImageAdapter;
import com.mirotro.app_android.http.HttpHelper;
import com.mirotro.app_android.util.KeyboardUtils;
import com.mirotro.app_android.util.SpUtil;
import com.mirotro.app_android.util.ToastUtils;
import com.mirotro.appweb.data.Complaint;
import com.mirotro.appweb.data.ComplaintType;
import com.mirotro.appweb.data.HouseUser;
import com.mirotro.appweb.messages.AddComplaintMsg;
import com.mirotro.appweb.messages.GetComplaintTypesMsg;
import id.zelory.compressor.Compressor;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 添加投诉
 */

public class ComplaintAddActivity extends BaseHeadActivity implements View.OnClickListener {

    private LinearLayout houseLayout;
    private LinearLayout typeLayout;
    private TextView houseTextView;
    /**
     * Package-private, unlike the other views. Submit treats the text "未选择" as "no type chosen
     * yet".
     */
    TextView typeTextView;
    private ImageView anonymousImage;
    private TextView anonymousText;
    private TextView submitText;
    private EditText contentEdit;
    private RecyclerView imageRecyclerView;
    private RepairAddImageAdapter imageAdapter;
    /**
     * Set only by a house result. submitComplaint dereferences it, relying on the house text no
     * longer reading "未选择".
     */
    private HouseUser houseUser;
    //是否匿名
    private boolean anonymous;
    /**
     * Holds picked images plus a trailing empty add-slot bean. There are at most six entries, and
     * the slot is dropped when six images are present.
     */
    List<RepairListImageBean> imageList = new ArrayList<>();
    //投诉类型列表
    List<ComplaintType> typeList = new ArrayList<>();
    List<String> typeNames = new ArrayList<>();
    /**
     * Used both as the picker's default selection and as the index into typeList on submit. It
     * starts at 0.
     */
    int typeIndex;
    @Override
    public int getLayoutResource() {
        return R.layout.activity_add_complaint;
    }

    @Override
    protected void setContentView() {
        initView();
    }

    private void initView() {

        houseLayout = (LinearLayout) findViewById(R.id.complaint_add_house);
        typeLayout = (LinearLayout) findViewById(R.id.complaint_add_type);
        houseTextView = (TextView) findViewById(R.id.complaint_add_tv_house);
        typeTextView = (TextView) findViewById(R.id.complaint_add_tv_type);
        anonymousImage = (ImageView) findViewById(R.id.complaint_add_anonymous_iv);
        anonymousText = (TextView) findViewById(R.id.complaint_add_anonymous_tv);
        submitText = (TextView) findViewById(R.id.complaint_add_submit);
        contentEdit = (EditText) findViewById(R.id.complaint_add_content);
        imageRecyclerView = (RecyclerView) findViewById(R.id.complaint_add_recyclerview);

        houseLayout.setOnClickListener(this);
        typeLayout.setOnClickListener(this);
        anonymousImage.setOnClickListener(this);
        anonymousText.setOnClickListener(this);
        submitText.setOnClickListener(this);

        // A grid of three columns. One empty bean is seeded as the initial add slot, so the grid
        // is never empty.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        layoutManager.setOrientation(layoutManager.VERTICAL);
        imageRecyclerView.setLayoutManager(layoutManager);
        RepairListImageBean imageBean = new RepairListImageBean();
        imageList.add(imageBean);
        imageAdapter = new RepairAddImageAdapter(this, imageList);
        imageRecyclerView.setAdapter(imageAdapter);

        imageAdapter.setOnItemClickListener(new ImageItemClickListener(this));
    }

    @Override
    protected void setTitlebarView() {
        titleBarView.setTitleBarText("投诉服务");
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {

            case R.id.complaint_add_anonymous_iv:
            case R.id.complaint_add_anonymous_tv:
                // The icon is switched before the flag flips, so it shows the new state. An
                // anonymous request shows the selected icon.
                if (anonymous) {
                    anonymousImage.setImageResource(R.mipmap.pay_select_unselect);
                } else {
                    anonymousImage.setImageResource(R.mipmap.pay_select_select);
                }
                anonymous = !anonymous;
                break;

            // Request code 1 is matched in onActivityResult only together with result code 1.
            case R.id.complaint_add_house:
                //选择投诉房屋
                Intent intent = new Intent(ComplaintAddActivity.this, RepairHouseActivity.class);
                intent.putExtra("title","投诉房屋");
                startActivityForResult(intent, 1);
                break;

            case R.id.complaint_add_submit:

                // The checks run in order: house, type, content. The first failure shows a toast
                // and stops without sending.
                if (houseTextView.getText().toString().equals("未选择")) {
                    ToastUtils.showShortToast(ComplaintAddActivity.this, "请选择当前房屋!");
                    return;
                }
                if (typeTextView.getText().toString().equals("未选择")) {
                    ToastUtils.showShortToast(ComplaintAddActivity.this, "请选择投诉类型!");
                    return;
                }
                // Only empty text is rejected. Text made only of spaces passes here and is sent
                // trimmed in submitComplaint.
                if (TextUtils.isEmpty(contentEdit.getText().toString())) {
                    ToastUtils.showShortToast(ComplaintAddActivity.this, "请输入投诉内容!");
                    return;
                }
                //提交投诉
                submitComplaint();
                break;

            // Types load on demand. When typeList is empty, the tap only requests them and the
            // picker is not shown this time.
            case R.id.complaint_add_type:
                KeyboardUtils.hideKeyboard(ComplaintAddActivity.this);
                if (typeList != null && typeList.size() > 0) {
                    showTypePicker();
                }else{
                    loadComplaintTypes();
                    return;
                }
                break;
        }
    }

    /**
     * Needs a non-null houseUser and a typeIndex valid in typeList whose typeId parses as an int.
     * Otherwise an exception is thrown before any request is made.
     */
    private void submitComplaint() {

        loadingView.getTextView().setText("正在提交...");
        AddComplaintMsg addComplaintMsg = new AddComplaintMsg();
        addComplaintMsg.userId = SpUtil.get(ComplaintAddActivity.this,"userId","").toString();

        Complaint complaint = new Complaint();
        complaint.complaintId = "";
        complaint.userId = SpUtil.get(ComplaintAddActivity.this,"userId","").toString();
        complaint.commId = houseUser.commId;
        complaint.houseId = houseUser.houseId;
        complaint.complaintType = typeIndex;
        // The typeIndex stored just before is overwritten, so the sent type is the chosen entry's
        // id. For example, typeIndex 2 with typeId "7" sends 7.
        complaint.complaintType = Integer.parseInt(typeList.get(typeIndex).typeId);
        complaint.description = contentEdit.getText().toString().trim();
        complaint.location = "";
        complaint.createTime = System.currentTimeMillis();
        complaint.anonymity = anonymous;
        // Only beans with non-empty image bytes are sent, which leaves out the empty add-slot
        // bean.
        ArrayList<byte[]> imageDataList = new ArrayList<>();
        for (RepairListImageBean imageBean : imageList) {
            if (imageBean.getImage() != null && imageBean.getImage().length > 0) {
                imageDataList.add(imageBean.getImage());
            }
        }
        complaint.imageDataList = imageDataList;
        addComplaintMsg.complaint = complaint;
        // The loading view's text is set first and the view is handed to the callback, which
        // receives the server response.
        HttpHelper.subscribe(HttpHelper.getInstance().request(addComplaintMsg),new AddComplaintCallback(ComplaintAddActivity.this,loadingView));
    }

    private void loadComplaintTypes() {
        GetComplaintTypesMsg getComplaintTypesMsg = new GetComplaintTypesMsg();
        getComplaintTypesMsg.userId = SpUtil.get(ComplaintAddActivity.this,"userId","").toString();
        HttpHelper.subscribe(HttpHelper.getInstance().request(getComplaintTypesMsg),new ComplaintTypesCallback(ComplaintAddActivity.this,loadingView));
    }

    /**
     * Package-private and rebuilt on every call. It preselects typeIndex and shows typeNames as
     * the one-level options, and TypeSelectListener receives the confirmed choice.
     */
    final void showTypePicker() {
        com.bigkoo.pickerview.view.OptionsPickerView pvOptions = null;
        com.bigkoo.pickerview.builder.OptionsPickerBuilder builder = new com.bigkoo.pickerview.builder.OptionsPickerBuilder(this, new TypeSelectListener(this));
        builder.setOptionsSelectChangeListener(new EmptyOptionsListener(this));
        builder.setSubmitText("确定");                           //确定按钮文字
        builder.setCancelText("取消");                            //取消按钮文字
        builder.setTitleText("请选择投诉类型");                    //标题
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
        builder.setSelectOptions(typeIndex, 0, 0);              //设置默认选中项
        builder.setOutSideCancelable(true);
        builder.isDialog(false);
        builder.isRestoreItem(true);
        builder.setTextColorCenter(getResources().getColor(R.color.theme_color));
        pvOptions = builder.build();
        pvOptions.setPicker(typeNames);
        pvOptions.show();
    }

    /**
     * Package-private. It opens the multi-select image picker with the camera enabled and no
     * cropping, and its result arrives under request code 100.
     */
    final void showImagePicker(){
        //设置图片加载器
        com.yuyh.library.imgsel.ISNav.getInstance().init(new GlideImageLoader(this));

        //配置图片选择器
        com.yuyh.library.imgsel.config.ISListConfig.Builder builder = new com.yuyh.library.imgsel.config.ISListConfig.Builder();
        builder.multiSelect(true);
        builder.rememberSelected(false);
        builder.btnBgColor(getResources().getColor(R.color.default_text_color));
        builder.btnTextColor(getResources().getColor(R.color.white));
        builder.statusBarColor(getResources().getColor(R.color.default_text_color));
        builder.title("图片");
        builder.titleColor(Color.WHITE);
        builder.titleBgColor(getResources().getColor(R.color.default_text_color));
        builder.cropSize(1,1,200,200);
        builder.needCrop(false);
        builder.needCamera(true);
        // imageList includes the add slot, so the remaining room is 6 - size + 1. For example, two
        // images plus the slot give a size of 3, so up to 4 more can be picked.
        builder.maxNum(6 - imageList.size() + 1);
        com.yuyh.library.imgsel.config.ISListConfig config = builder.build();
        com.yuyh.library.imgsel.ISNav.getInstance().toListActivity(this, config, 100);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 100 && resultCode == RESULT_OK && data != null) {
            // The picker returns the chosen file paths under the "result" key.
            List<String> pathList = (List<String>) data.getStringArrayListExtra("result");
            // Drop the trailing add slot before appending, then restore it only if room remains.
            // An image whose compression or read fails is not added.
            imageList.remove(imageList.size() - 1);
            for (int i = 0; i < pathList.size(); i++) {
                RepairListImageBean imageBean = new RepairListImageBean();
                imageBean.setIcon(pathList.get(i));
                try {
                    // Each picked file is compressed to a new file, whose bytes are read into an
                    // array sized by available(). The finally block closes the stream even when
                    // the read throws.
                    File file = new Compressor(this).compressToFile(new File(pathList.get(i)));
                    InputStream inputStream = new FileInputStream(file);
                    try {
                        byte[] compressByte = new byte[inputStream.available()];
                        inputStream.read(compressByte);
                        imageBean.setImage(compressByte);
                    } finally {
                        inputStream.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    continue;
                }
                imageList.add(imageBean);
            }
            // The slot is restored only below six entries. With six images the grid shows no add
            // cell.
            if (imageList.size() < 6) {
                RepairListImageBean bean = new RepairListImageBean();
                imageList.add(bean);
            }
            imageAdapter.notifyDataSetChanged();
        }

        // A house result needs result code 1. The label joins commName, unitName and houseName
        // with no separator.
        if (requestCode == 1 && resultCode == 1 && data != null) {
            houseUser = (HouseUser)data.getSerializableExtra("houseUser");
            if (houseUser != null) {
                houseTextView.setText(houseUser.commName + houseUser.unitName +houseUser.houseName);
            }
        }

    }
}
