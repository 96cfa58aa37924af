/*
 * Tests the account jobs behind the profile tab under Robolectric, against the server that
 * AppTestBase talks to. Each test makes a fresh account with newAccount, logs in, and reaches the
 * job screen through profile and personDetail, moving between screens with click and next. It then
 * proves the outcome by logging in again with the changed credential, or, for logout, by checking
 * stored preferences, the DAO and the socket. profile must follow a login, because it waits for
 * the signed-in user's masked phone.
 */
package com.mirotro.app_android.person;

import android.app.Dialog;
import android.widget.TextView;

import com.mirotro.app_android.AppTestBase;
import com.mirotro.app_android.R;
import com.mirotro.app_android.base.BaseApplication;
import com.mirotro.app_android.dialog.CustomDialog;
import com.mirotro.app_android.login.ChangePwdActivity;
import com.mirotro.app_android.main.MainActivity;
import com.mirotro.app_android.person.mine.ChangePhoneActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static com.mirotro.app_android.login.LoginJobTest.socketRunning;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Account jobs of a logged-in user, reached from the profile tab: change password, change phone, log out. */
public class AccountJobTest extends AppTestBase {

    /** MainActivity on the profile tab, once the user's info has loaded. */
    private static MainActivity profile(String phone) {
        MainActivity main = start(MainActivity.class);
        click(main, R.id.main_tab_profile);
        // Masks characters 4 to 7 of the phone, so 13812345678 shows as 138****5678. A phone
        // shorter than 7 characters throws here.
        String masked = phone.substring(0, 3) + "****" + phone.substring(7);
        // Polls until the header shows the loaded user, so callers never click on a half-filled
        // profile.
        waitUntil(() -> masked.equals(((TextView) main.findViewById(R.id.person_phone)).getText().toString()));
        return main;
    }

    private static PersonDetailAty personDetail(String phone) {
        MainActivity main = profile(phone);
        click(main, R.id.person_avator_layout);
        return next(main, PersonDetailAty.class);
    }

    @Test
    public void changesThePasswordAfterAWrongOldOneIsRefused() {
        // Index 0 of newAccount's result is the phone and index 1 the userId, as the other tests
        // here use them.
        String phone = newAccount(null)[0];
        login(phone, PASSWORD);
        PersonDetailAty detail = personDetail(phone);
        click(detail, R.id.person_layout_change_pwd);
        ChangePwdActivity change = next(detail, ChangePwdActivity.class);
        type(change, R.id.change_pwd_old, PASSWORD);
        type(change, R.id.change_pwd_new, "ab#cd1");
        type(change, R.id.change_pwd_new_again, "ab#cd1");
        click(change, R.id.change_pwd_change);
        // Read at once with toast(), so this refusal happens on the device before any request is
        // sent.
        assertEquals("a symbol inside the new password is refused", "密码存在非法字符！", toast());
        // The new pair is valid this time and only the old password is wrong, so it is the server
        // that refuses.
        type(change, R.id.change_pwd_old, "wrong1");
        type(change, R.id.change_pwd_new, "new123");
        type(change, R.id.change_pwd_new_again, "new123");
        click(change, R.id.change_pwd_change);
        waitForToast("原密码错误!");
        // A server refusal leaves the screen open for another try.
        assertFalse(change.isFinishing());
        // The new-password fields still hold "new123" from the last attempt, so only the old one
        // is retyped.
        type(change, R.id.change_pwd_old, PASSWORD);
        click(change, R.id.change_pwd_change);
        waitUntil(change::isFinishing);
        // The login only succeeds if the new password reached the server.
        login(phone, "new123");
    }

    @Test
    public void changesTheBoundPhoneWithACodeSentToTheNewNumber() {
        String phone = newAccount(null)[0];
        login(phone, PASSWORD);
        PersonDetailAty detail = personDetail(phone);
        click(detail, R.id.person_layout_change_phone);
        ChangePhoneActivity change = next(detail, ChangePhoneActivity.class);
        String newPhone = freshPhone();
        type(change, R.id.change_phone_edit_phone, newPhone);
        click(change, R.id.change_phone_get_code);
        waitForToast("获取验证码成功!");
        // The server issues the code for the new number only after get-code succeeds, so this read
        // must follow the success toast.
        type(change, R.id.change_phone_edit_code, server.getIssuedCode(newPhone));
        click(change, R.id.change_phone_finish);
        waitUntil(change::isFinishing);
        // Result code 2 with the "phone" extra is what this screen hands back to PersonDetailAty.
        assertEquals(2, shadowOf(change).getResultCode());
        assertEquals(newPhone, shadowOf(change).getResultIntent().getStringExtra("phone"));
        login(newPhone, PASSWORD);
    }

    @Test
    public void logsOutClearingRightsAndSocketBackToGuest() throws Exception {
        login(OWNER, PASSWORD);
        BaseApplication app = BaseApplication.getInstance();
        waitForLoginData();
        // Checked only after the login data has arrived, so the socket is known to be up before
        // logout.
        assertTrue(socketRunning());
        MainActivity main = profile(OWNER);
        click(main, R.id.person_setting);
        SettingActivity setting = next(main, SettingActivity.class);
        click(setting, R.id.setting_exit);
        Dialog dialog = null;
        // The loop keeps overwriting dialog, so the last CustomDialog shown is the one confirmed.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof CustomDialog) dialog = d;
        }
        assertTrue(dialog.findViewById(R.id.custom_dialog_sure).performClick());
        waitUntil(setting::isFinishing);
        // Logout must clear the stored userId, delete the cached access rights and stop the
        // socket.
        assertTrue(sp("userId").isEmpty());
        assertTrue(app.getDaoSession().getAccessRightBeanDao().loadAll().isEmpty());
        assertFalse(socketRunning());
        // The same MainActivity's profile tab falls back to the guest label once logout reaches
        // it.
        waitUntil(() -> "未登录".equals(((TextView) main.findViewById(R.id.person_phone)).getText().toString()));
    }
}
