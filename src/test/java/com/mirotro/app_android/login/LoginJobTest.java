/*
 * Drives the account screens: phone and password login from a home item that needs login, input
 * checks, and login by user ID. It also covers WeChat login through the SDK's own activity channel
 * and the SMS-code screens for phone login, registration and password reset. Results are checked
 * through shared preferences, the system-parameter table and, by reflection, whether
 * BaseApplication's UDP receiver is running. WeChat's reply is built in the test and passed to
 * WXEntryActivity, which then starts the activity delivered back to the login screen.
 */
package com.mirotro.app_android.login;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.EditText;

import com.mirotro.app_android.AppTestBase;
import com.mirotro.app_android.R;
import com.mirotro.app_android.base.BaseApplication;
import com.mirotro.app_android.community2.ProfileFragment;
import com.mirotro.app_android.main.MainActivity;
import com.mirotro.app_android.messaging.MessageReceiver;
import com.mirotro.app_android.messaging.MessagingSystem;
import com.mirotro.app_android.wxapi.WXEntryActivity;
import com.mirotro.appweb.messages.LoginMsgRsp;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.lang.reflect.Field;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Account jobs on the login screens: log in (phone, WeChat), phone-number screen, register, forgotten password. */
public class LoginJobTest extends AppTestBase {
    /** Whether BaseApplication's UDP socket client is running (its receiver thread started). */
    public static boolean socketRunning() throws Exception {
        // Reads private fields by reflection. It returns false when no socket client exists, and
        // otherwise the receiver's running flag.
        Field client = BaseApplication.class.getDeclaredField("socketClient");
        client.setAccessible(true);
        MessagingSystem socket = (MessagingSystem) client.get(BaseApplication.getInstance());
        Field running = MessageReceiver.class.getDeclaredField("running");
        running.setAccessible(true);
        return socket != null && running.getBoolean(socket.receiver);
    }

    @Test
    public void logsInFromAGatedItemAndReturnsToTheProfileTab() throws Exception {
        MainActivity main = start(MainActivity.class);
        // The integral item needs a login, so while logged out it opens LoginActivity.
        click(main, R.id.home_integral);
        LoginActivity login = next(main, LoginActivity.class);
        type(login, R.id.login_edit_phone, OWNER);
        type(login, R.id.login_edit_pwd, PASSWORD);
        click(login, R.id.login_tv_login);
        waitUntil(login::isFinishing);
        BaseApplication app = BaseApplication.getInstance();
        // After login, shared preferences hold the phone, userId and sessionId, system parameters
        // are stored, and the socket receiver is running.
        waitForLoginData();
        waitUntil(() -> OWNER.equals(sp("phone")));
        assertFalse(sp("userId").isEmpty());
        assertFalse(sp("sessionId").isEmpty());
        assertFalse(app.getDaoSession().getSysParamBeanDao().loadAll().isEmpty());
        assertTrue(socketRunning());
        Fragment shown = null;
        // Of the fragments in main_container that are not hidden, the last one found is taken as
        // the one shown.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f.getId() == R.id.main_container && !f.isHidden()) shown = f;
        }
        assertTrue(shown instanceof ProfileFragment);
    }

    @Test
    public void refusesEmptyFieldsAndAWrongPasswordAndLogsInByUserId() {
        LoginActivity login = start(LoginActivity.class);
        // Both fields empty gives the phone toast first; with a phone filled in, the password
        // toast comes next.
        click(login, R.id.login_tv_login);
        assertEquals("请填写手机号码或用户ID", toast());
        type(login, R.id.login_edit_phone, OWNER);
        click(login, R.id.login_tv_login);
        assertEquals("请输入密码！", toast());
        type(login, R.id.login_edit_pwd, "wrong1");
        click(login, R.id.login_tv_login);
        // The wrong-password toast arrives after the server replies, so it is waited for. The
        // screen stays open and no userId is saved.
        waitForToast("用户名或密码错误");
        assertFalse(login.isFinishing());
        assertTrue(sp("userId").isEmpty());

        // newAccount's element 0 is used as the phone elsewhere. Element 1 is typed here and must
        // equal the saved userId.
        String[] account = newAccount(null);
        type(login, R.id.login_edit_phone, account[1]);
        type(login, R.id.login_edit_pwd, PASSWORD);
        click(login, R.id.login_tv_login);
        waitUntil(login::isFinishing);
        assertEquals("a user ID logs in as well as a phone number", account[1], userId());
    }

    /** What the WeChat app hands back after the user allows the login: the SDK's own channel to WXEntryActivity. */
    private static Intent weChatAuthResult(String code) {
        SendAuth.Resp resp = new SendAuth.Resp();
        // The code is derived from the phone, so both WeChat attempts in the test send the same
        // code.
        resp.code = code;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = BaseApplication.getInstance().getPackageName();
        args.bundle = bundle;
        // The SDK's send must succeed, and the activity it starts is taken to check that it
        // targets WXEntryActivity.
        assertTrue(MMessageActV2.send(BaseApplication.getInstance(), args));
        Intent intent = shadowOf(BaseApplication.getInstance()).getNextStartedActivity();
        assertEquals(WXEntryActivity.class.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void logsInWithWeChatLinkingTheAccountToAPhoneFirst() {
        String phone = newAccount(null)[0];
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class).setup();
        LoginActivity login = controller.get();
        click(login, R.id.image_phonewx);
        // The WeChat app isn't present, so the login button only shows the launch failure toast.
        assertEquals("启动失败，请检查是否安装微信", toast());

        WXEntryActivity entry = start(WXEntryActivity.class, weChatAuthResult("c" + phone));
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText(phone);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(() -> shadowOf(entry).peekNextStartedActivity() != null);
        // The activity started by WXEntryActivity is delivered to the existing LoginActivity,
        // which then finishes.
        controller.newIntent(shadowOf(entry).getNextStartedActivity());
        waitUntil(login::isFinishing);
        String userId = sp("userId");
        assertFalse(userId.isEmpty());

        WXEntryActivity again = start(WXEntryActivity.class, weChatAuthResult("c" + phone));
        waitUntil(() -> shadowOf(again).peekNextStartedActivity() != null);
        LoginMsgRsp rsp = (LoginMsgRsp) shadowOf(again).getNextStartedActivity().getSerializableExtra("LoginMsgRsp");
        assertEquals(1, rsp.status);
        // A second WeChat login with the same code skips the dialog and returns status 1 with the
        // same userId, showing the link was kept.
        assertEquals(userId, rsp.userId);
    }

    @Test
    public void phoneNumberScreenChecksTheSmsCodeAndGoesOnToANewPassword() {
        String phone = newAccount(null)[0];
        LoginActivity login = start(LoginActivity.class);
        click(login, R.id.txt_phoneLogin);
        PhoneLoginActivity screen = next(login, PhoneLoginActivity.class);
        type(screen, R.id.forget_edit_phone, phone);
        click(screen, R.id.forget_get_code);
        waitForToast("获取验证码成功!");
        // The SMS code is read from the test server instead of a phone.
        type(screen, R.id.forget_edit_code, server.getIssuedCode(phone));
        click(screen, R.id.forget_change);
        waitUntil(screen::isFinishing);
        // The phone screen finishes and hands its phone to NewPwdActivity.
        assertEquals(phone, next(screen, NewPwdActivity.class).getIntent().getStringExtra("phone"));
    }

    @Test
    public void registersWithTheSmsCodeThenLogsIn() {
        String phone = freshPhone();
        LoginActivity login = start(LoginActivity.class);
        click(login, R.id.login_tv_register);
        RegisterActivity register = next(login, RegisterActivity.class);
        type(register, R.id.register_edit_phone, phone);
        click(register, R.id.register_get_code);
        waitForToast("获取验证码成功!");
        type(register, R.id.register_edit_code, server.getIssuedCode(phone));
        type(register, R.id.register_edit_pwd, "abc123");
        click(register, R.id.register_tv_register);
        waitUntil(register::isFinishing);
        // The account logs in with the password chosen at registration.
        login(phone, "abc123");
        assertFalse(sp("userId").isEmpty());
    }

    @Test
    public void resetsAForgottenPasswordThenLogsInWithTheNewOne() {
        String phone = newAccount(null)[0];
        LoginActivity login = start(LoginActivity.class);
        click(login, R.id.login_tv_forget);
        ForgetPwdActivity forget = next(login, ForgetPwdActivity.class);
        type(forget, R.id.forget_edit_phone, phone);
        click(forget, R.id.forget_get_code);
        waitForToast("获取验证码成功!");
        type(forget, R.id.forget_edit_code, server.getIssuedCode(phone));
        click(forget, R.id.forget_change);
        waitUntil(forget::isFinishing);
        NewPwdActivity newPwd = next(forget, NewPwdActivity.class);
        // The same new password goes in both fields before submitting.
        type(newPwd, R.id.new_edit_old_pwd, "new123");
        type(newPwd, R.id.new_edit_new_pwd, "new123");
        click(newPwd, R.id.new_change);
        waitUntil(newPwd::isFinishing);
        login(phone, "new123");
        assertFalse(sp("userId").isEmpty());
    }
}
