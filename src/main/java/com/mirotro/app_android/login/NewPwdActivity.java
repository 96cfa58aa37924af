/*
 * Last step of password recovery: sets a new password for the phone number passed in the launching
 * intent's "phone" extra. The submit button is wired to NewPwdClickListener. checkNewPassword and
 * submitNewPwd are package-visible final methods for code outside this class to call. The server
 * reply goes to UpdatePasswordCallback along with the shared loadingView.
 */
package com.mirotro.app_android.login;

import android.widget.EditText;
import android.widget.TextView;

import com.mirotro.app_android.R;
import com.mirotro.app_android.activity.BaseHeadActivity;
import com.mirotro.app_android.http.HttpHelper;
import com.mirotro.app_android.util.PasswordUtil;
import com.mirotro.app_android.util.ToastUtils;
import com.mirotro.appweb.messages.FPUpdatePasswordMsg;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class NewPwdActivity extends BaseHeadActivity {
    EditText oldPwdEdit;
    EditText newPwdEdit;
    private TextView submitButton;

    @Override
    public int getLayoutResource() {
        return R.layout.activity_new_pwd;
    }

    @Override
    protected void setContentView() {
        initView();
    }

    private void initView() {
        oldPwdEdit = (EditText) findViewById(R.id.new_edit_old_pwd);
        newPwdEdit = (EditText) findViewById(R.id.new_edit_new_pwd);
        submitButton = (TextView) findViewById(R.id.new_change);

        submitButton.setOnClickListener(new NewPwdClickListener(this));
    }

    final void submitNewPwd() {
        loadingView.getTextView().setText("正在修改...");

        FPUpdatePasswordMsg fpUpdatePasswordMsg = new FPUpdatePasswordMsg();
        // getStringExtra returns null when the launching intent has no "phone" extra.
        fpUpdatePasswordMsg.mobileNo = getIntent().getStringExtra("phone");
        // Only newPwdEdit is sent, trimmed and then encrypted; oldPwdEdit is never read in this
        // class.
        fpUpdatePasswordMsg.password = PasswordUtil.encrypt(newPwdEdit.getText().toString().trim());

        HttpHelper.subscribe(HttpHelper.getInstance().request(fpUpdatePasswordMsg),
                new UpdatePasswordCallback(this, loadingView));
    }

    final boolean checkNewPassword(String password, String secondPwd) {
        // Same rules as the change screen: at least 6 characters, only ASCII letters and digits,
        // and equal to the second entry. Because spaces fail the pattern, any password that passes
        // is unchanged by the trim in submitNewPwd.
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

        if (!password.equals(secondPwd)) {
            ToastUtils.showShortToast(this, "两次密码输入不一致,请重新输入！");
            return false;
        }

        return true;
    }

    @Override
    protected void setTitlebarView() {
        titleBarView.setTitleBarText("设置新密码");
    }
}
