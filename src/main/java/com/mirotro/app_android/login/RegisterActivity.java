/*
 * Registration screen where one RegisterMsg request serves two steps. With an empty code it asks
 * the server for a code (mode 0); with the typed code it completes registration (mode 1). onClick
 * validates the fields each button needs and calls register, and RegisterCallback receives each
 * reply along with this activity. An SMSSDK event handler is registered in initData and
 * unregistered in onDestroy, so the handler is released when the screen is destroyed.
 */
package com.mirotro.app_android.login;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;

import com.mirotro.app_android.R;
import com.mirotro.app_android.activity.BaseHeadActivity;
import com.mirotro.app_android.http.HttpHelper;
import com.mirotro.app_android.util.PasswordUtil;
import com.mirotro.app_android.util.PhoneValidator;
import com.mirotro.app_android.util.ToastUtils;
import com.mirotro.appweb.messages.RegisterMsg;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RegisterActivity extends BaseHeadActivity implements View.OnClickListener {
    String TAG = "RegisterActivity";

    private EditText phoneEdit;
    private EditText codeEdit;
    private EditText pwdEdit;
    private TextView getCodeView;
    private TextView registerView;
    /**
     * Created in initData and cancelled in onDestroy; nothing in this class starts it.
     */
    RegisterCountDownTimer countDownTimer;
    /**
     * 0 for a code request and 1 for registration. It is set in register just before each request,
     * so it always reflects the most recent request.
     */
    int mode;

    @Override
    public int getLayoutResource() {
        return R.layout.activity_register;
    }

    @Override
    protected void setContentView() {
        initView();
        initData();
    }

    private void initData() {
        countDownTimer = new RegisterCountDownTimer(60 * 1000, 1000);

        // 注册回调
        SMSSDK.registerEventHandler(eventHandler);
    }

    private void initView() {
        phoneEdit = (EditText) findViewById(R.id.register_edit_phone);
        codeEdit = (EditText) findViewById(R.id.register_edit_code);
        pwdEdit = (EditText) findViewById(R.id.register_edit_pwd);
        getCodeView = (TextView) findViewById(R.id.register_get_code);
        registerView = (TextView) findViewById(R.id.register_tv_register);
        getCodeView.setOnClickListener(this);
        registerView.setOnClickListener(this);
    }

    @Override
    protected void setTitlebarView() {
        titleBarView.setTitleBarText("用户注册");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.register_get_code:
                if (!PhoneValidator.isValid(phoneEdit.getText().toString())) {
                    ToastUtils.showShortToast(getBaseContext(), "请填写正确的手机号码");
                    return ;
                }
                // Only the phone number is checked for a code request; an empty code string
                // selects mode 0 in register.
                register("");
                break;
            case R.id.register_tv_register:
                if (!PhoneValidator.isValid(phoneEdit.getText().toString())) {
                    ToastUtils.showShortToast(getBaseContext(), "请填写正确的手机号码");
                    return ;
                }
                if (codeEdit.getText().toString().length() != 6) {
                    ToastUtils.showShortToast(getBaseContext(), "请填写正确的验证码");
                    return ;
                }
                // isValidPassword shows its own toast, so this branch just returns.
                if (!isValidPassword(pwdEdit.getText().toString()))
                    return;
                register(codeEdit.getText().toString());
                break;
        }
    }

    final void register(String code) {
        RegisterMsg registerMsg = new RegisterMsg();
        registerMsg.mobileNo = phoneEdit.getText().toString();
        // The password is encrypted with PasswordUtil even on the code-request path, whatever the
        // field holds at that moment.
        registerMsg.password = PasswordUtil.encrypt(pwdEdit.getText().toString());
        registerMsg.checkCode = code;
        // TextUtils.isEmpty is true for both null and "", so either one selects mode 0.
        if (TextUtils.isEmpty(code)) {
            mode = 0;
            loadingView.getTextView().setText("正在获取...");
        } else {
            loadingView.getTextView().setText("正在注册...");
            mode = 1;
        }
        HttpHelper.subscribe(HttpHelper.getInstance().request(registerMsg), new RegisterCallback(this, loadingView));
    }

    private boolean isValidPassword(String password) {
        // Only ASCII letters and digits are allowed: "abc12!" and "!!!!a1" both fail.
        Pattern pattern = Pattern.compile("[a-zA-Z0-9]+");
        Matcher matcher = pattern.matcher(password);

        // Length is checked before the pattern, so "ab!" gets the too-short message rather than
        // the illegal-character one.
        if(password.length() < 6) {
            ToastUtils.showShortToast(this, "密码不能小于6位字符");
            return false;
        }
        if (!matcher.matches()) {
            ToastUtils.showShortToast(this, "密码存在非法字符！");
            return false;
        }
        return true;
    }

    /**
     * The field initializer runs when the activity is constructed, before initData, so the handler
     * is already non-null when it is registered.
     */
    EventHandler eventHandler = new RegisterEventHandler(this);

    @Override
    protected void onDestroy() {
        super.onDestroy();
        SMSSDK.unregisterEventHandler(eventHandler);
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }


    /**
     * Inner countdown of the same form as the phone-login screen's: it locks the phone field and
     * get-code view while ticking and shows the whole seconds left.
     */
    class RegisterCountDownTimer extends CountDownTimer {
        public RegisterCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            phoneEdit.setEnabled(true);
            getCodeView.setText("重新获取");
            getCodeView.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            phoneEdit.setEnabled(false);
            getCodeView.setClickable(false);
            // Integer division, so 42,900 ms left is shown as 42.
            getCodeView.setText((millisUntilFinished / 1000) + "秒后重试");
        }
    }


}
