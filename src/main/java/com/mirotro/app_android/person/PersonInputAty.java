/*
 * Edits a single text value, either the nickname or the user ID, chosen by the "title" extra. The
 * title sets the bar text and the input hint, and any "name" extra pre-fills the field. The "完成"
 * action in the title bar goes through InputSaveClickListener, which receives this activity.
 * submit reads the title again and sends a nickname update straight away, while a user ID is first
 * checked and then confirmed in a dialog.
 */
package com.mirotro.app_android.person;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.mirotro.app_android.R;
import com.mirotro.app_android.activity.BaseHeadActivity;
import com.mirotro.app_android.dialog.CustomDialog;
import com.mirotro.app_android.http.HttpHelper;
import com.mirotro.app_android.util.SpUtil;
import com.mirotro.app_android.util.ToastUtils;
import com.mirotro.appweb.messages.UpdateNickNameMsg;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 昵称或用户id修改
 */

public class PersonInputAty extends BaseHeadActivity implements View.OnClickListener {

    /**
     * Both values come from the launching intent's "title" and "name" extras.
     */
    String title, name;
    private ImageView clearView;
    EditText inputView;

    @Override
    public int getLayoutResource() {
        return R.layout.activity_person_input_aty;
    }

    @Override
    protected void setContentView() {
        initView();
        initData();
    }

    private void initData() {
        //设置hint
        title = getIntent().getStringExtra("title");
        inputView.setHint("请输入您的" + title);
        name = getIntent().getStringExtra("name");
        if (null != name && name.length() > 0) {
            inputView.setText(name);
            // Placing the cursor after the existing text lets the user append to it directly.
            inputView.setSelection(name.length());
        }


    }

    @Override
    protected void setTitlebarView() {
        title = getIntent().getStringExtra("title");
        titleBarView.setTitleBarText("" + title);
        titleBarView.setRightTextOnClickListener("完成", new InputSaveClickListener(this));
    }

    private void initView() {
        inputView = (EditText) findViewById(R.id.person_input_edit);
        clearView = (ImageView) findViewById(R.id.person_input_clear);

        clearView.setOnClickListener(this);
    }

    final void submit() {
        // The loading label is set before validation, so it is changed even on paths that return
        // early.
        loadingView.getTextView().setText("正在提交...");
        String title = getIntent().getStringExtra("title");
        if (title.contains("用户ID")) {
            // Because the pattern also accepts zero digits, an empty input is rejected with the
            // same all-digits toast.
            Pattern pattern = Pattern.compile("[0-9]*");
            Matcher isNum = pattern.matcher(inputView.getText().toString());
            if (isNum.matches()) {
                ToastUtils.showShortToast(this, "用户ID不能纯数字！");
                return;
            }
            // No request is sent here; the dialog warns that the ID cannot be changed later and
            // gets a NameUpdateDialogListener holding this activity.
            CustomDialog customDialog = new CustomDialog(this);
            customDialog.show();
            customDialog.setDialogTitle("成功设置ID后将不能修改");
            customDialog.setOnDialogClickListener(new NameUpdateDialogListener(this));
        } else if (title.contains("昵称")) {
            UpdateNickNameMsg msg = new UpdateNickNameMsg();
            msg.userId = SpUtil.get(this, "userId", "").toString();
            msg.nickName = inputView.getText().toString();
            HttpHelper.subscribe(HttpHelper.getInstance().request(msg), new NickNameUpdateCallback(this, loadingView));
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.person_input_clear) {
            if (inputView.getText().toString().length() > 0) {
                inputView.setText("");
            }
        }
    }

}
