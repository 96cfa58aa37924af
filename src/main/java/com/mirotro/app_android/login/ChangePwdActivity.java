/*
 * Lets a signed-in user change their login password. The screen shows the stored phone number, and
 * the change button validates the old and new entries. It then sends both passwords, each passed
 * through PasswordUtil.encrypt, together with the stored userId. setContentView runs initView
 * before initData because initData writes into phoneText, which initView looks up. The server
 * reply is handled by ChangePwdCallback, which shares the activity's loadingView.
 */
package com.mirotro.app_android.login;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.mirotro.app_android.R;
import com.mirotro.app_android.activity.BaseHeadActivity;
import com.mirotro.app_android.http.HttpHelper;
import com.mirotro.app_android.util.PasswordUtil;
import com.mirotro.app_android.util.SpUtil;
import com.mirotro.app_android.util.ToastUtils;
import com.mirotro.appweb.messages.UpdateLoginPasswordMsg;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ChangePwdActivity extends BaseHeadActivity implements View.OnClickListener{

    private TextView phoneText;
    private EditText oldPwdEdit;
    private EditText newPwdEdit;
    private EditText newPwdAgainEdit;
    private TextView changeButton;

    @Override
    public int getLayoutResource() {
        return R.layout.activity_change_pwd;
    }

    @Override
    protected void setContentView() {
        initView();
        initData();
    }

    @Override
    protected void setTitlebarView() {
        titleBarView.setTitleBarText("修改密码");
    }

    private void initView(){
        phoneText = (TextView)findViewById(R.id.change_pwd_phone);
        changeButton = (TextView)findViewById(R.id.change_pwd_change);
        oldPwdEdit = (EditText)findViewById(R.id.change_pwd_old);
        newPwdEdit = (EditText)findViewById(R.id.change_pwd_new);
        newPwdAgainEdit = (EditText)findViewById(R.id.change_pwd_new_again);
        changeButton.setOnClickListener(this);
    }

    private void initData(){
        // The "phone" preference defaults to an empty string, so the field stays blank when no
        // phone has been stored.
        phoneText.setText(""+SpUtil.get(this,"phone","").toString());
    }

    @Override
    public void onClick(View v) {
        switch(v.getId()){
            case R.id.change_pwd_change:
                // This comparison runs before the format rules, so identical old and new entries
                // are rejected even when both would otherwise be valid.
                if(oldPwdEdit.getText().toString().equals(newPwdEdit.getText().toString())) {
                    ToastUtils.showShortToast(this, "新密码不能与原密码相同!");
                    return;
                }
                if(!checkNewPassword(newPwdEdit.getText().toString(), newPwdAgainEdit.getText().toString())){
                    return;
                }
                submitChange();
                break;
        }
    }

    private void submitChange(){
        loadingView.getTextView().setText("正在修改...");

        UpdateLoginPasswordMsg updateLoginPasswordMsg = new UpdateLoginPasswordMsg();
        // userId is read back from preferences; with none stored, an empty string is sent.
        updateLoginPasswordMsg.userId = SpUtil.get(this, "userId", "").toString();
        // Both passwords are encrypted on the device, so the raw text never goes into the message.
        updateLoginPasswordMsg.oldPwd = PasswordUtil.encrypt(oldPwdEdit.getText().toString());
        updateLoginPasswordMsg.newPwd = PasswordUtil.encrypt(newPwdEdit.getText().toString());
        HttpHelper.subscribe(HttpHelper.getInstance().request(updateLoginPasswordMsg),
                new ChangePwdCallback(this, loadingView));
    }

    private boolean checkNewPassword(String password, String secondPwd) {
        // matches() tests the whole string, so "abc123" passes while "abc 123" or "abc_12" fails.
        // Length is checked first, so "ab#" reports the length message rather than the character
        // message.
        Pattern pattern = Pattern.compile("[a-zA-Z0-9]+");
        Matcher matcher = pattern.matcher(password);
        if (password.length() < 6) {
            ToastUtils.showShortToast(this, "密码不能小于6位字符");
            return false;
        }
        if (!matcher.matches()) {
            ToastUtils.showShortToast(this, "密码存在非法字符！");
            return false;
        }
        // Runs only after length and characters pass, so a mismatch is reported last.
        if (!password.equals(secondPwd)) {
            ToastUtils.showShortToast(this, "两次密码输入不一致,请重新输入！");
            return false;
        }

        return true;
    }
}
