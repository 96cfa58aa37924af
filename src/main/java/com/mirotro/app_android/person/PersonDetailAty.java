/*
 * Shows the signed-in user's profile and sends each row to the screen, dialog or picker that edits
 * it. setContentView builds the views, then initData fills them from the UserInfoBean singleton
 * and the stored phone number. onClick opens the user-ID, nickname and phone editors and the
 * avatar picker for a result. onActivityResult maps each request code back to its row: 0 for the
 * user ID, 1 for the nickname, 2 for the phone and 100 for the avatar. Picked avatar files are
 * read into memory and posted through uploadAvatar, while infoChanged and userIdSet record edits
 * made while this screen is open.
 */
package com.mirotro.app_android.person;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mirotro.app_android.R;
import com.mirotro.app_android.activity.BaseHeadActivity;
import com.mirotro.app_android.bean.UserInfoBean;
import com.mirotro.app_android.dialog.SexDialog;
import com.mirotro.app_android.http.HttpHelper;
import com.mirotro.app_android.login.ChangePwdActivity;
import com.mirotro.app_android.person.mine.ChangePhoneActivity;
import com.mirotro.app_android.util.ImageLoader;
import com.mirotro.app_android.util.ImageUrlUtil;
import com.mirotro.app_android.util.SpUtil;
import com.mirotro.appweb.messages.UpdateAvatarMsg;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

/**
 * 个人详情
 */

public class PersonDetailAty extends BaseHeadActivity implements View.OnClickListener {

    private LinearLayout portraitLayout, userNameLayout, nickNameLayout, sexLayout, addressLayout,
            changePhoneLayout, changePwdLayout;
    ImageView portraitImage;
    private TextView userNameView, nickNameView, addressView, phoneView;
    TextView sexView;
    /**
     * Mirrors the code shown in sexView (0 unset, 1 male, 2 female) and is passed to SexDialog as
     * the starting choice.
     */
    int sex;
    /**
     * Set when a user ID or nickname comes back from the editor; it is package-private, so code in
     * this package that holds the activity can read it.
     */
    boolean infoChanged;
    /**
     * Becomes true once an ID returns from the editor, after which clicks on the user-name row are
     * ignored for the rest of this activity's life.
     */
    private boolean userIdSet;
    private UserInfoBean userInfo;

    @Override
    public int getLayoutResource() {
        return R.layout.activity_person_detail_aty;
    }

    @Override
    protected void setContentView() {
        initView();
        initData();
    }

    private void initView() {
        portraitLayout = (LinearLayout) findViewById(R.id.person_layout_portrait);
        userNameLayout = (LinearLayout) findViewById(R.id.person_layout_user_name);
        portraitImage = (ImageView) findViewById(R.id.person_iv_portrait);
        userNameView = (TextView) findViewById(R.id.person_tv_username);
        nickNameLayout = (LinearLayout) findViewById(R.id.person_layout_nick_name);
        nickNameView = (TextView) findViewById(R.id.person_tv_nick_name);
        sexLayout = (LinearLayout) findViewById(R.id.person_layout_sex);
        sexView = (TextView) findViewById(R.id.person_tv_sex);
        addressLayout = (LinearLayout) findViewById(R.id.person_layout_address);
        changePhoneLayout = (LinearLayout) findViewById(R.id.person_layout_change_phone);
        changePwdLayout = (LinearLayout) findViewById(R.id.person_layout_change_pwd);
        addressView = (TextView) findViewById(R.id.person_tv_address);
        phoneView = (TextView) findViewById(R.id.person_tv_phone);

        portraitLayout.setOnClickListener(this);
        nickNameLayout.setOnClickListener(this);
        sexLayout.setOnClickListener(this);
        addressLayout.setOnClickListener(this);
        changePhoneLayout.setOnClickListener(this);
        changePwdLayout.setOnClickListener(this);
    }

    private void initData() {
        userInfo = UserInfoBean.getInstance();
        // A null singleton leaves every profile row at its layout defaults; the phone row below is
        // filled either way.
        if (userInfo != null) {
            setTextOrUnset(userNameView, userInfo.getUserName());
            setTextOrUnset(nickNameView, userInfo.getNickName());
            // Codes outside 0 to 2 leave both the field and the label untouched, so sex keeps its
            // default of 0.
            if (userInfo.getSex() == 0) {
                sex = 0;
                sexView.setText("未设置");
            } else if (userInfo.getSex() == 1) {
                sex = 1;
                sexView.setText("男");
            } else if (userInfo.getSex() == 2) {
                sex = 2;
                sexView.setText("女");
            }
            ImageLoader.loadImage(this, portraitImage, ImageUrlUtil.getImageUrl(userInfo.getAvatar()));
            userNameView.setHint("");
            // The user-name row only becomes clickable while no user name exists, so an ID set
            // earlier cannot be edited from here.
            if (TextUtils.isEmpty(userInfo.getUserName())) {
                userNameLayout.setOnClickListener(this);
            }
        }
        String phoneNumber = SpUtil.get(this, "phone", "").toString();
        // Only an 11-character value is masked and shown: 12345678901 keeps its first three and
        // last four characters and becomes 123****8901. Any other length leaves the row as laid
        // out.
        if (!TextUtils.isEmpty(phoneNumber) && phoneNumber.length() == 11) {
            phoneView.setText(phoneNumber.substring(0, 3) + "****" + phoneNumber.substring(7, phoneNumber.length()));
        }
    }

    private void setTextOrUnset(TextView targetView, String text) {
        if (TextUtils.isEmpty(text)) {
            targetView.setText("未设置");
        } else {
            targetView.setText("" + text);
        }
    }

    @Override
    protected void setTitlebarView() {
        titleBarView.setTitleBarText("个人信息");
        // The back listener receives this activity, so it can read the edit flags kept here.
        titleBarView.setBackOnClickListener(new DetailBackClickListener(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.person_layout_portrait:
                pickAvatar();
                break;
            case R.id.person_layout_nick_name:
                // Request code 1 is matched in onActivityResult only together with result code 1.
                Intent intent = new Intent(this, PersonInputAty.class);
                intent.putExtra("title", "昵称");
                intent.putExtra("name", nickNameView.getText().toString());
                startActivityForResult(intent, 1);
                break;
            case R.id.person_layout_address:
                Intent intent2 = new Intent(this, AddressActivity.class);
                startActivity(intent2);
                break;
            case R.id.person_layout_user_name:
                // Guards against a second ID edit once one has succeeded on this screen.
                if (userIdSet) return;
                Intent intent3 = new Intent(this, PersonInputAty.class);
                intent3.putExtra("title", "用户ID");
                startActivityForResult(intent3, 0);
                break;
            case R.id.person_layout_sex:
                // The dialog starts on the current sex code; its result comes back through
                // SexSelectCallback, which is given this activity.
                SexDialog dialog = new SexDialog(this, sex, loadingView);
                dialog.setSexCallback(new SexSelectCallback(this));
                dialog.show();
                break;
            case R.id.person_layout_change_phone:
                Intent intent4 = new Intent(this, ChangePhoneActivity.class);
                startActivityForResult(intent4, 2);
                break;
            case R.id.person_layout_change_pwd:
                Intent intent5 = new Intent(this, ChangePwdActivity.class);
                startActivity(intent5);
                break;
        }
    }

    private void pickAvatar() {
        // The selector is given a Glide-based loader each time before it is opened.
        com.yuyh.library.imgsel.ISNav.getInstance().init(new GlideImageLoader(this));
        com.yuyh.library.imgsel.config.ISListConfig config;
        com.yuyh.library.imgsel.config.ISListConfig.Builder builder = new com.yuyh.library.imgsel.config.ISListConfig.Builder();
        builder.multiSelect(false);
        builder.rememberSelected(false);
        builder.btnBgColor(getResources().getColor(R.color.default_text_color));
        builder.btnTextColor(getResources().getColor(R.color.white));
        builder.statusBarColor(getResources().getColor(R.color.default_text_color));
        builder.title("图片");
        builder.titleColor(-1);
        builder.titleBgColor(getResources().getColor(R.color.default_text_color));
        // Requests a square 1:1 crop with a 200 by 200 output size.
        builder.cropSize(1, 1, 200, 200);
        builder.needCrop(true);
        builder.needCamera(true);
        builder.maxNum(9);

        config = builder.build();
        // Request code 100 is the one onActivityResult checks for the picked image paths.
        com.yuyh.library.imgsel.ISNav.getInstance().toListActivity(this, config, 100);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100 && resultCode == RESULT_OK) {
            if (data != null) {
                // The picker's paths arrive under the "result" extra. Each path is read fully into
                // memory and uploaded separately, so the loop issues one upload per returned path.
                List<String> images = data
                        .getStringArrayListExtra("result");
                for (String image : images) {
                    try {
                        File file = new File(image);
                        byte[] buffer;
                        InputStream in = new FileInputStream(file);
                        try {
                            buffer = new byte[in.available()];
                            in.read(buffer);
                        } finally {
                            // Closing in finally releases the file even when the read throws; the
                            // IOException is then caught below and that image is skipped without
                            // an upload.
                            in.close();
                        }
                        uploadAvatar(buffer);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        } else if (requestCode == 0 && resultCode == 0 && data != null) {//用户id
            // Both editors return the entered text under the "resuleName" key.
            String name1 = data.getStringExtra("resuleName");
            userNameView.setText("" + name1);
            infoChanged = true;
            userIdSet = true;
        } else if (requestCode == 1 && resultCode == 1 && data != null) {//昵称
            String name1 = data.getStringExtra("resuleName");
            nickNameView.setText("" + name1);
            infoChanged = true;
        } else if (requestCode == 2 && resultCode == 2 && data != null) {//修改电话
            String phoneNumber = data.getStringExtra("phone");
            if (!TextUtils.isEmpty(phoneNumber) && phoneNumber.length() == 11) {
                phoneView.setText(phoneNumber.substring(0, 3) + "****" + phoneNumber.substring(7, phoneNumber.length()));
            }
        }
    }

    private void uploadAvatar(byte[] avatar) {
        // The loading label is changed before the request. HttpHelper.subscribe then runs the
        // request with AvatarUploadCallback, which receives this activity and the loading view.
        loadingView.getTextView().setText("正在上传头像...");
        UpdateAvatarMsg msg = new UpdateAvatarMsg();
        msg.userId = SpUtil.get(this, "userId", "").toString();
        msg.avatar = avatar;
        HttpHelper.subscribe(HttpHelper.getInstance().request(msg), new AvatarUploadCallback(this, loadingView));
    }
}
