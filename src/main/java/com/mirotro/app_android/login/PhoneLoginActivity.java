/*
 * Sign-in screen using an SMS code: the user enters a phone number, requests a code, then submits
 * the number and the code. onClick validates the input and sends control to requestCode or
 * submitCode. Each of these sends a message through HttpHelper with a callback that acts back on
 * this activity. PhoneGetCodeCallback sets codeSent and starts the 60-second countdown, which
 * keeps the phone field and the get-code view locked until it ends. onDestroy cancels the timer.
 */
package com.mirotro.app_android.login;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.mirotro.app_android.R;
import com.mirotro.app_android.activity.BaseHeadActivity;
import com.mirotro.app_android.http.HttpHelper;
import com.mirotro.app_android.util.PhoneValidator;
import com.mirotro.app_android.util.ToastUtils;
import com.mirotro.appweb.messages.FPCheckVerifyCodeMsg;
import com.mirotro.appweb.messages.FPGetVerifyCodeMsg;

public class PhoneLoginActivity extends BaseHeadActivity implements View.OnClickListener {
    /**
     * Package-private so that PhoneCheckCodeCallback can read the number when its reply arrives.
     */
    EditText phoneEdit;
    private EditText codeEdit;
    private TextView getCodeView;
    private TextView changeView;
    /**
     * Package-private so that PhoneGetCodeCallback can start it; it is set to null in onDestroy.
     */
    PhoneCountDownTimer countDownTimer;
    /**
     * Set to true only by PhoneGetCodeCallback on a status-1 reply and never reset in this class,
     * so once set it stays true for the life of the screen.
     */
    boolean codeSent;

    @Override
    public int getLayoutResource() {
        return R.layout.activity_login_phone;
    }

    @Override
    protected void setContentView() {
        initView();
        initData();
    }

    private void initView() {
        phoneEdit = (EditText) findViewById(R.id.forget_edit_phone);
        codeEdit = (EditText) findViewById(R.id.forget_edit_code);
        getCodeView = (TextView) findViewById(R.id.forget_get_code);
        changeView = (TextView) findViewById(R.id.forget_change);
        getCodeView.setOnClickListener(this);
        changeView.setOnClickListener(this);
    }

    private void initData() {
        // 60,000 ms in total with a tick every 1,000 ms; each tick shows the whole seconds left.
        countDownTimer = new PhoneCountDownTimer(60 * 1000, 1000);
    }

    @Override
    protected void setTitlebarView() {
        titleBarView.setTitleBarText("手机号码登录");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.forget_change:
                // The checks run in order and stop at the first failure, so at most one toast
                // appears. The code check counts characters only: "12345" and "1234567" fail,
                // while any six characters pass.
                if (!PhoneValidator.isValid(phoneEdit.getText().toString())) {
                    ToastUtils.showShortToast(getBaseContext(), "请填写正确的手机号码");
                    return ;
                }
                if (codeEdit.getText().toString().length() != 6) {
                    ToastUtils.showShortToast(getBaseContext(), "请填写正确的验证码");
                    return ;
                }
                // A well-formed code is still refused until a code request has succeeded.
                if (codeSent == false) {
                    ToastUtils.showShortToast(getBaseContext(), "请先获取验证码");
                    return ;
                }
                submitCode();
                break;
            case R.id.forget_get_code:
                if (!PhoneValidator.isValid(phoneEdit.getText().toString())) {
                    ToastUtils.showShortToast(getBaseContext(), "请填写正确的手机号码");
                    return ;
                }
                requestCode();
                break;
        }
    }

    private void requestCode() {
        loadingView.getTextView().setText("正在获取...");
        FPGetVerifyCodeMsg fpGetVerifyCodeMsg = new FPGetVerifyCodeMsg();
        fpGetVerifyCodeMsg.mobileNo = phoneEdit.getText().toString().trim();
        // The loadingView, whose text was just set, is passed to the callback's base class.
        HttpHelper.subscribe(HttpHelper.getInstance().request(fpGetVerifyCodeMsg), new PhoneGetCodeCallback(this, loadingView));
    }

    private void submitCode() {
        loadingView.getTextView().setText("正在验证...");
        FPCheckVerifyCodeMsg fpCheckVerifyCodeMsg = new FPCheckVerifyCodeMsg();
        fpCheckVerifyCodeMsg.mobileNo = phoneEdit.getText().toString().trim();
        fpCheckVerifyCodeMsg.checkCode = codeEdit.getText().toString().trim();
        HttpHelper.subscribe(HttpHelper.getInstance().request(fpCheckVerifyCodeMsg), new PhoneCheckCodeCallback(this, loadingView));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops any further onTick or onFinish calls, which would otherwise touch views
        // of a destroyed screen.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * An inner (non-static) class, so it can reach phoneEdit and getCodeView of the enclosing
     * activity.
     */
    class PhoneCountDownTimer extends CountDownTimer {

        public PhoneCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // When the 60 seconds are over, the phone field and the get-code view are unlocked and
            // the label changes to a retry prompt.
            phoneEdit.setEnabled(true);
            getCodeView.setText("重新获取");
            getCodeView.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            phoneEdit.setEnabled(false);
            getCodeView.setClickable(false);
            // Integer division: with 59,500 ms left the label shows 59, and anything under 1,000
            // ms shows 0.
            getCodeView.setText((millisUntilFinished / 1000) + "秒后重试");
        }
    }
}
