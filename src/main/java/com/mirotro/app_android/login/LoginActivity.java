/*
 * Password login screen: checks the phone-or-ID and password fields, then sends a LoginMsg with
 * the encrypted password and the device ID. The result arrives as a LoginEvent on EventBus, either
 * posted from elsewhere or reposted by onNewIntent from a LoginMsgRsp extra. The subscription
 * lasts from setContentView to onDestroy. On status 1 it stores the remember flag, userId and
 * sessionId in preferences, posts state events, starts loading system, user, access-right and shop
 * data, registers push info, and finishes. The remember flag restores only the phone number on the
 * next start, never the password.
 */
package com.mirotro.app_android.login;

import android.content.Intent;
import android.text.Html;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.mirotro.app_android.R;
import com.mirotro.app_android.activity.BaseHeadActivity;
import com.mirotro.app_android.base.BaseApplication;
import com.mirotro.app_android.event.LoginEvent;
import com.mirotro.app_android.event.ExitStateEvent;
import com.mirotro.app_android.event.RefreshEvent;
import com.mirotro.app_android.event.MainTabEvent;
import com.mirotro.app_android.entity.AccessRightBean2;
import com.mirotro.app_android.gen.AccessDeviceBeanDao;
import com.mirotro.app_android.gen.AccessRightBeanDao;
import com.mirotro.app_android.gen.DaoSession;
import com.mirotro.app_android.http.HttpHelper;
import com.mirotro.app_android.person.SystemInfoManager;
import com.mirotro.app_android.person.UserInfoManager;
import com.mirotro.app_android.push.PushManager;
import com.mirotro.app_android.util.DeviceUtil;
import com.mirotro.app_android.util.EditKeyboardHelper;
import com.mirotro.app_android.util.LogUtils;
import com.mirotro.app_android.util.PasswordUtil;
import com.mirotro.app_android.util.SpUtil;
import com.mirotro.app_android.util.ToastUtils;
import com.mirotro.appweb.messages.AddPushInfoMsg;
import com.mirotro.appweb.messages.GetAccessRightMsg;
import com.mirotro.appweb.messages.LoginMsg;
import com.mirotro.appweb.messages.LoginMsgRsp;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoginActivity extends BaseHeadActivity implements View.OnClickListener {

    private EditText phoneEdit;
    private EditText passwordEdit;
    private ImageView pwdVisibleIcon;
    private ImageView rememberIcon;
    private TextView rememberText;
    private TextView forgetText;
    private TextView loginText;
    private TextView registerText;

    //记住密码
    private boolean pwdVisible;
    /**
     * Loaded from the is_remember preference in initData and toggled by the remember icon or text.
     * It is written back only when a successful login is handled, so toggling without logging in
     * changes nothing stored.
     */
    private boolean rememberPwd;

    private TextView phoneLoginText;//手机号快捷登录
    private ImageView wxIcon;//微信登录

    private DaoSession daoSession;
    /**
     * These DAO fields stay null until loadAccessRights assigns them.
     */
    AccessRightBeanDao accessRightDao;
    AccessDeviceBeanDao accessDeviceDao;
    String TAG = "LoginActivity";
    List<AccessRightBean2> rightList = new ArrayList<>();

    @Override
    public int getLayoutResource() {
        return R.layout.activity_login;
    }

    @Override
    protected void setContentView() {
        // The guard prevents a second registration, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initView();
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // getSerializableExtra returns null when the extra is absent, so a relaunch without a
        // login result is ignored.
        LoginMsgRsp loginMsg = (LoginMsgRsp)intent.getSerializableExtra("LoginMsgRsp");
        if(loginMsg!=null) {
            setTheme(R.style.MyTranslucentTheme);
            // onLoginEvent does not branch on type, so a type 2 event is handled like any other
            // login result.
            EventBus.getDefault().post(new LoginEvent(2, loginMsg));
        }
    }

    @Override
    protected void setTitlebarView() {
        titleBarView.setVisibility(View.GONE);
    }

    private void initView(){
        phoneEdit = (EditText)findViewById(R.id.login_edit_phone);
        passwordEdit = (EditText)findViewById(R.id.login_edit_pwd);
        pwdVisibleIcon = (ImageView) findViewById(R.id.login_pwd_visible);
        rememberIcon = (ImageView) findViewById(R.id.login_iv_remember);
        rememberText = (TextView) findViewById(R.id.login_tv_remember);
        forgetText = (TextView) findViewById(R.id.login_tv_forget);
        loginText = (TextView) findViewById(R.id.login_tv_login);
        phoneLoginText = (TextView) findViewById(R.id.txt_phoneLogin);
        wxIcon = (ImageView)findViewById(R.id.image_phonewx);
        registerText = (TextView) findViewById(R.id.login_tv_register);

        pwdVisibleIcon.setOnClickListener(this);
        rememberIcon.setOnClickListener(this);
        rememberText.setOnClickListener(this);
        forgetText.setOnClickListener(this);
        loginText.setOnClickListener(this);
        registerText.setOnClickListener(this);
        // Html.fromHtml turns the u tag into an underline span.
        phoneLoginText.setText(Html.fromHtml("<u>手机号登录</u>"));
        phoneLoginText.setOnClickListener(new OpenPhoneLoginListener(this));
        wxIcon.setOnClickListener(new WeChatLoginListener(this));
        EditKeyboardHelper editKeyboard = new EditKeyboardHelper();
        editKeyboard.bind(phoneEdit, passwordEdit);
        editKeyboard.setActionListener(new LoginActionListener(this));
    }

    private void initData(){
        // The default of false makes an unset preference behave like "not remembered".
        // setSelection places the cursor after the restored number.
        if((Boolean) SpUtil.get(this,"is_remember",false)) {
            rememberIcon.setImageResource(R.mipmap.login_remember_select);
            rememberPwd = true;
            phoneEdit.setText(SpUtil.get(this, "phone", "").toString());
            phoneEdit.setSelection(SpUtil.get(this, "phone", "").toString().length());
        }
    }

    @Override
    public void onClick(View v) {

        Intent intent;
        switch(v.getId()){
            case R.id.login_iv_remember:
            case R.id.login_tv_remember:
                //记住密码
                if(rememberPwd){
                    rememberIcon.setImageResource(R.mipmap.login_remember_unselect);
                    rememberPwd = false;
                }else{
                    rememberIcon.setImageResource(R.mipmap.login_remember_select);
                    rememberPwd = true;
                }
                break;
            case R.id.login_pwd_visible:
                //明文、密文显示
                if(passwordEdit.getText().toString().length() == 0){
                    return;
                }
                if(pwdVisible){
                    // Resetting the input type can move the cursor, so setSelection puts it back
                    // at the end of the text.
                    passwordEdit.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
                    pwdVisible = false;
                    passwordEdit.setSelection(passwordEdit.getText().toString().length());
                    pwdVisibleIcon.setImageResource(R.mipmap.login_pwd_gone);
                }else{
                    passwordEdit.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT);
                    pwdVisible = true;
                    passwordEdit.setSelection(passwordEdit.getText().toString().length());
                    pwdVisibleIcon.setImageResource(R.mipmap.login_pwd_visible);
                }
                break;
            case R.id.login_tv_forget:
                intent = new Intent(this, ForgetPwdActivity.class);
                startActivity(intent);
                break;
            case R.id.login_tv_login:
                login();
                break;
            case R.id.login_tv_register:
                intent = new Intent(this, RegisterActivity.class);
                startActivity(intent);
                break;

            default:
                break;
        }
    }

    final void login() {
        // Only emptiness is checked here because the field accepts either a phone number or a user
        // ID.
        if (TextUtils.isEmpty(phoneEdit.getText().toString())) {
            ToastUtils.showShortToast(getBaseContext(), "请填写手机号码或用户ID");
            return;
        }

        // checkPassword checks for an empty password, then the character pattern, then the length,
        // and shows a toast on the first failure.
        if (!checkPassword(passwordEdit.getText().toString())) {
            return;
        }

        loadingView.getTextView().setText("正在登录...");

        LoginMsg loginMsg = new LoginMsg();
        loginMsg.loginName = phoneEdit.getText().toString();
        // The login name is sent as typed, without trimming, while the password is encrypted
        // first.
        loginMsg.password = PasswordUtil.encrypt(passwordEdit.getText().toString());
        //手机设备号
        loginMsg.deviceId = DeviceUtil.getDeviceId(this);
        HttpHelper.subscribe(HttpHelper.getInstance().request(loginMsg),
                new LoginResultCallback(this, loadingView));
    }

    private void registerPushInfo(String userId) {
        AddPushInfoMsg msg = new AddPushInfoMsg();
        msg.manType = 0;
        msg.userId = userId;

        HttpHelper.subscribe(HttpHelper.getInstance().request(msg), new SilentCallback(this));
    }

    private void loadAccessRights() {
        // The DAO fields are assigned before the request is sent.
        daoSession = BaseApplication.getInstance().getDaoSession();
        accessRightDao = daoSession.getAccessRightBeanDao();
        accessDeviceDao = daoSession.getAccessDeviceBeanDao();

        GetAccessRightMsg getAccessRightMsg = new GetAccessRightMsg();
        // userId is read back from preferences, which onLoginEvent writes before calling this
        // method.
        getAccessRightMsg.userId = SpUtil.get(this,"userId","").toString();
        getAccessRightMsg.forceRefresh = true;
        HttpHelper.subscribe(HttpHelper.getInstance().request(getAccessRightMsg), new AccessRightCallback(this));
    }

    private boolean checkPassword(String password) {
        if (TextUtils.isEmpty(password)) {
            ToastUtils.showShortToast(this, "请输入密码！");
            return false;
        }
        // With matches(), each alternative covers the whole string and ends in a letter or digit.
        // In effect the password passes when its last character is an ASCII letter or digit:
        // "ab#1" passes, "abc1#" fails.
        Pattern pattern = Pattern.compile(".*[a-zA-Z].*[0-9]|.*[0-9].*[a-zA-Z]|.*[0-9]|.*[a-zA-Z]");
        Matcher matcher = pattern.matcher(password);
        if (!matcher.matches()) {
            ToastUtils.showShortToast(this, "密码存在非法字符！");
            return false;
        }
        // Checked after the pattern, so "a#" reports illegal characters rather than the length
        // message.
        if (password.length() < 6) {
            ToastUtils.showShortToast(this, "密码不能小于6位字符");
            return false;
        }

        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public  void onLoginEvent(LoginEvent loginTypeEvent){
        int type = loginTypeEvent.type;
        LoginMsgRsp loginMsg = loginTypeEvent.loginMsgRsp;
        if (loginMsg != null && loginMsg.status  == 1) {
            LogUtils.info("aaa","loginActivity中启动轮询");
            BaseApplication.getInstance().resumeSocket();
            // Saves whichever state the toggle had at the moment of a successful login.
            if (rememberPwd) {
                SpUtil.put(this,"is_remember",true);
            }
            else {
                SpUtil.put(this,"is_remember",false);
            }
            // userId must be stored before loadAccessRights below, because that method reads it
            // back from preferences.
            SpUtil.put(this,"userId",loginMsg.userId);
            SpUtil.put(this,"sessionId",loginMsg.sessionId+"");
            ToastUtils.showShortToast(this, "登录成功");
            EventBus.getDefault().post(new ExitStateEvent(true));
            EventBus.getDefault().post(new RefreshEvent(true));
            EventBus.getDefault().post(new MainTabEvent(3));
            PushManager.getInstance().bind(this, loginMsg.userId);
            // These loaders are started after userId and sessionId are stored.
            SystemInfoManager.getInstance().loadSystemInfo(this, null);
            UserInfoManager.getInstance().loadUserInfo(this, loginMsg.userId, null);
            loadAccessRights();
            BaseApplication.getInstance().loadShopTypes();
            BaseApplication.getInstance().updateOnlineStatus(1);
            registerPushInfo(loginMsg.userId);
            // The activity closes once every follow-up request has been started. Their results
            // arrive through the callbacks created above.
            finish();
        } else {
            ToastUtils.showShortToast(this, "" + loginMsg.statusText);
        }
    }
}
