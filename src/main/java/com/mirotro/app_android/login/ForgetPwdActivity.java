/*
 * First step of password recovery: the user enters a phone number, asks for a verification code,
 * then submits the six-character code for checking. Both requests go through HttpHelper, one with
 * ForgetGetCodeCallback and one with ForgetCheckCodeCallback, and both share loadingView. codeSent
 * and codeTimer are package-visible, and no method in this class sets codeSent or starts the
 * timer. The submit path refuses until codeSent is true. While the timer runs it locks the phone
 * field and the code button, and onDestroy cancels it.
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

public class ForgetPwdActivity extends BaseHeadActivity implements View.OnClickListener{

    EditText phoneEdit;
    private EditText codeEdit;
    private TextView getCodeButton;
    private TextView changeButton;
    /**
     * Created in initData but not started by this class; once started it drives the
     * lock-and-countdown behaviour of the code button.
     */
    CodeCountDownTimer codeTimer;

    //初始为false;
    boolean codeSent;

    @Override
    public int getLayoutResource() {
        return R.layout.activity_forget_pwd;
    }

    @Override
    protected void setContentView() {
        initView();
        initData();
    }

    private void initView(){
        phoneEdit = (EditText)findViewById(R.id.forget_edit_phone);
        codeEdit = (EditText)findViewById(R.id.forget_edit_code);
        getCodeButton = (TextView)findViewById(R.id.forget_get_code);
        changeButton = (TextView)findViewById(R.id.forget_change);

        getCodeButton.setOnClickListener(this);
        changeButton.setOnClickListener(this);
    }

    private void initData(){
        // 60 * 1000 gives 60000 ms in total with 1000 ms ticks, so the button label counts down
        // from about 60 seconds to 1.
        codeTimer = new CodeCountDownTimer( 60 * 1000, 1000);
    }

    @Override
    protected void setTitlebarView() {
        titleBarView.setTitleBarText("忘记密码");
    }

    @Override
    public void onClick(View v) {
        switch(v.getId()){
            case R.id.forget_get_code:
                // The phone number is checked before any request, so an invalid number never
                // reaches the server.
                if(!PhoneValidator.isValid(phoneEdit.getText().toString())){
                    ToastUtils.showShortToast(getBaseContext(),"请填写正确的手机号码");
                    return;
                }
                requestVerifyCode();
                break;
            case R.id.forget_change:
                if(!PhoneValidator.isValid(phoneEdit.getText().toString())){
                    ToastUtils.showShortToast(getBaseContext(),"请填写正确的手机号码");
                    return;
                }
                // Only the exact length is checked: 5 or 7 characters are rejected, while
                // non-digit characters of length 6 pass.
                if(codeEdit.getText().toString().length()!=6){
                    ToastUtils.showShortToast(getBaseContext(),"请填写正确的验证码");
                    return;
                }
                // Placed after the format checks, so a bad phone number or code length is reported
                // before the missing-code message.
                if(!codeSent){
                    ToastUtils.showShortToast(getBaseContext(),"请先获取验证码");
                    return;
                }
                verifyCode();
                break;
        }
    }

    private void requestVerifyCode() {
        loadingView.getTextView().setText("正在获取...");

        FPGetVerifyCodeMsg fpGetVerifyCodeMsg = new FPGetVerifyCodeMsg();
        // The number is trimmed before sending, although PhoneValidator was given the untrimmed
        // text.
        fpGetVerifyCodeMsg.mobileNo = phoneEdit.getText().toString().trim();
        HttpHelper.subscribe(HttpHelper.getInstance().request(fpGetVerifyCodeMsg), new ForgetGetCodeCallback(this, loadingView));
    }

    private void verifyCode(){
        loadingView.getTextView().setText("正在验证...");

        FPCheckVerifyCodeMsg fpCheckVerifyCodeMsg = new FPCheckVerifyCodeMsg();
        fpCheckVerifyCodeMsg.mobileNo = phoneEdit.getText().toString().trim();
        fpCheckVerifyCodeMsg.checkCode = codeEdit.getText().toString().trim();
        HttpHelper.subscribe(HttpHelper.getInstance().request(fpCheckVerifyCodeMsg), new ForgetCheckCodeCallback(this, loadingView));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers repeated destruction, since the field is cleared below. Cancelling
        // stops pending onTick and onFinish calls that would otherwise touch views of a destroyed
        // activity.
        if (codeTimer != null) {
            codeTimer.cancel();
            codeTimer = null;
        }
    }

    class CodeCountDownTimer extends CountDownTimer {
        public CodeCountDownTimer(long millisInFuture,long countDownInterval) {
            super(millisInFuture,countDownInterval );
        }

        @Override
        public void onFinish() {
            // Restores the phone field and the button so the user can request a new code.
            phoneEdit.setEnabled(true);
            getCodeButton .setText("重新获取");
            getCodeButton .setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            phoneEdit.setEnabled(false);
            getCodeButton.setClickable(false);
            // Integer division drops the remainder, for example 59500 ms shows "59秒后重试".
            getCodeButton.setText((millisUntilFinished ) / 1000+"秒后重试");
        }
    }
}
