/*
 * Changes the account's phone number in two requests. The first asks the server to send a
 * verification code to the entered number, and the second submits the number, the code and the
 * stored userId for checking. Both go through HttpHelper with callbacks that get this activity and
 * its loadingView. A 60-second CodeCountDownTimer locks the phone field and the get-code button
 * while it runs and restores them when it ends. Submission needs a valid number, a 6-character
 * code and the codeRequested flag, which this class only reads.
 */
package com.mirotro.app_android.person.mine;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.mirotro.app_android.R;
import com.mirotro.app_android.activity.BaseHeadActivity;
import com.mirotro.app_android.http.HttpHelper;
import com.mirotro.app_android.util.PhoneValidator;
import com.mirotro.app_android.util.SpUtil;
import com.mirotro.app_android.util.ToastUtils;
import com.mirotro.appweb.messages.FPCheckUMVerifyCodeMsg;
import com.mirotro.appweb.messages.FPGetUMVerifyCodeMsg;

public class ChangePhoneActivity extends BaseHeadActivity implements View.OnClickListener {
    @Override
    public int getLayoutResource() {
        return R.layout.activity_change_phone;
    }

    private TextView getCodeText, finishText;
    EditText phoneEdit;
    private EditText codeEdit;
    /**
     * Created in initData and cancelled in onDestroy; it is package-private and this class never
     * starts it.
     */
    CodeCountDownTimer countDownTimer;

    // true：已获取验证码；false：未获取
    boolean codeRequested;

    @Override
    protected void setContentView() {
        initView();
        initData();
    }

    private void initView() {

        phoneEdit = findViewById(R.id.change_phone_edit_phone);
        codeEdit = findViewById(R.id.change_phone_edit_code);
        getCodeText = findViewById(R.id.change_phone_get_code);
        finishText = findViewById(R.id.change_phone_finish);

        getCodeText.setOnClickListener(this);
        finishText.setOnClickListener(this);
    }

    private void initData() {
        // 实例化CountDownTimer对象
        countDownTimer = new CodeCountDownTimer(60000, 1000);
    }


    @Override
    protected void setTitlebarView() {
        titleBarView.setTitleBarText("更换手机号码");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.change_phone_get_code:

                // A failed check only toasts; no request is sent.
                if (PhoneValidator.isValid(phoneEdit.getText().toString())) {
                    requestVerifyCode();
                } else {
                    ToastUtils.showShortToast(getBaseContext(), "请填写正确的手机号码");
                    return;
                }

                break;

            case R.id.change_phone_finish:

                if (!PhoneValidator.isValid(phoneEdit.getText().toString())) {
                    ToastUtils.showShortToast(getBaseContext(), "请填写正确的手机号码");
                    return;
                }

                // Checks run in order: phone, then code length, then codeRequested, so a
                // 5-character code gets 请填写正确的验证码 even before any code was requested.
                if (codeEdit.getText().toString().length() == 6) { // 验证码长度为6

                    if (!codeRequested) {
                        ToastUtils.showShortToast(getBaseContext(), "请先获取验证码");
                        return;
                    }

                    submitVerifyCode();

                } else {
                    ToastUtils.showShortToast(getBaseContext(), "请填写正确的验证码");
                    return;
                }
                break;


        }
    }

    /**
     * 获取验证码
     */
    private void requestVerifyCode() {

        loadingView.getTextView().setText("正在获取...");

        FPGetUMVerifyCodeMsg req = new FPGetUMVerifyCodeMsg();

        // The userId stored in SpUtil, or "" when none is saved.
        req.userId = SpUtil.get(this, "userId", "").toString();
        // Trimmed here, while PhoneValidator above saw the untrimmed text.
        req.mobileNo = phoneEdit.getText().toString().trim();

        HttpHelper.subscribe(HttpHelper.getInstance().request(req), new VerifyCodeCallback(this, loadingView));
    }

    /**
     * 提交验证码
     */
    private void submitVerifyCode() {

        loadingView.getTextView().setText("正在验证...");

        FPCheckUMVerifyCodeMsg req = new FPCheckUMVerifyCodeMsg();

        req.userId = SpUtil.get(this, "userId", "").toString();
        req.mobileNo = phoneEdit.getText().toString().trim();
        req.checkCode = codeEdit.getText().toString().trim();

        HttpHelper.subscribe(HttpHelper.getInstance().request(req), new ChangePhoneCallback(this, loadingView));
    }

    class CodeCountDownTimer extends CountDownTimer {

        /**
         * @param millisInFuture    总时间
         * @param countDownInterval 间隔时间
         */
        public CodeCountDownTimer(long millisInFuture, long countDownInterval) {
            // initData passes 60000 and 1000: one tick per second for a minute.
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // 计时结束后
            phoneEdit.setEnabled(true);
            getCodeText.setText("重新获取");
            // Restores what onTick disabled so that a new code can be requested.
            getCodeText.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // 计时过程中
            phoneEdit.setEnabled(false);
            getCodeText.setClickable(false);
            // Integer division floors the seconds: 59400 ms left shows 59秒后重试.
            getCodeText.setText((millisUntilFinished / 1000) + "秒后重试");

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Cancelling stops further onTick and onFinish calls from touching views after the
        // activity is gone; nulling makes a repeat call skip this.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }
}
