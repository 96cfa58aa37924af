/*
 * Tests the profile tab and the screens below it end to end under Robolectric: the summary,
 * profile editing, addresses, feedback, share, settings, update check and pop-up ad. Tests create
 * and log in accounts through AppTestBase, drive views with click, type and next, and check
 * results both on screen and on the server. They read the server directly through send with the
 * user helper, or seed it with serverAddress. The private helpers idle the main looper or build
 * adapter rows, so asserts see settled views. The update tests change app-wide state: they move
 * external storage and change the served app version, which a finally block restores.
 */
package com.mirotro.app_android.person;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.mirotro.app_android.AppTestBase;
import com.mirotro.app_android.R;
import com.mirotro.app_android.dialog.ActivityDialog;
import com.mirotro.app_android.main.MainActivity;
import com.mirotro.app_android.update.utils.StorageUtils;
import com.mirotro.app_android.upgrade.dialog.UpdateDialog;
import com.mirotro.app_android.upgrade.dialog.UpdateTipDialog;
import com.mirotro.app_android.util.ImageUrlUtil;
import com.mirotro.app_android.util.SpUtil;
import com.mirotro.app_android.widget.MallWebActivity;
import com.mirotro.app_android.widget.WebActivity;
import com.mirotro.appweb.data.DeliveryAddress;
import com.mirotro.appweb.data.User;
import com.mirotro.appweb.messages.GetUserMsg;
import com.mirotro.appweb.messages.GetUserMsgRsp;
import com.mirotro.appweb.messages.UpdateDeliveryAddressMsg;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;

import cn.sharesdk.onekeyshare.OnekeyShare;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Profile tab and app jobs: summary, edit profile, addresses, feedback, share, settings, Alipay, update, pop-up ad. */
public class ProfileJobTest extends AppTestBase {

    @Test
    public void profileTabShowsTheServerSummaryAndPullRefreshes() {
        String[] u = newAccount(null);
        login(u[0], PASSWORD);
        MainActivity main = profileTab();
        // The balance and the user come in two replies.
        waitUntil(() -> "100".equals(text(main, R.id.person_tv_integarl)) && !text(main, R.id.person_name).isEmpty());
        // A fresh account starts with no balance and no coupons, shown as the currency 0 and a
        // plain 0.
        assertEquals("¥ 0", text(main, R.id.person_tv_pay));
        assertEquals("0", text(main, R.id.person_tv_coupon));
        assertEquals(nickOf(u[0]), text(main, R.id.person_name));

        newAccount(u[1]); // an invited friend earns the inviter 50 points on the server
        ((SmartRefreshLayout) main.findViewById(R.id.person_smartfreshLayout)).autoRefresh();
        waitUntil(() -> "150".equals(text(main, R.id.person_tv_integarl)));
    }

    @Test
    public void editsAvatarNicknameUserIdAndSex() throws Exception {
        String[] u = newAccount(null);
        login(u[0], PASSWORD);
        MainActivity main = profileTab();
        // Waits for the default nickname so the detail screen opens on loaded data.
        waitUntil(() -> nickOf(u[0]).equals(text(main, R.id.person_name)));
        click(main, R.id.person_avator_layout);
        PersonDetailAty detail = next(main, PersonDetailAty.class);

        click(detail, R.id.person_layout_portrait);
        // Keeps the image picker request so the test can answer it with a chosen file.
        ShadowActivity.IntentForResult pick = shadowOf(detail).getNextStartedActivityForResult();
        File png = new File(detail.getCacheDir(), "avatar.png");
        // Writes a real 8x8 PNG so the upload carries decodable image bytes whose exact content
        // can be compared later.
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The "result" string-list extra carries the picked path back into PersonDetailAty.
        shadowOf(detail).receiveResult(pick.intent, Activity.RESULT_OK, new Intent()
                .putStringArrayListExtra("result", new ArrayList<>(Collections.singletonList(png.getPath()))));
        // infoChanged turns true once the avatar upload has finished.
        waitUntil(() -> detail.infoChanged);
        // The server must serve back exactly the uploaded bytes at the avatar URL it now stores
        // for this userId.
        assertArrayEquals(Files.readAllBytes(png.toPath()), download(ImageUrlUtil.getImageUrl(user(u[1]).avatar)));

        click(detail, R.id.person_layout_nick_name);
        PersonInputAty nick = next(detail, PersonInputAty.class);
        type(nick, R.id.person_input_edit, "小王");
        click(nick, R.id.common_titlebar_right_text);
        waitUntil(nick::isFinishing);
        // Passes nick's result to the detail screen, which updates its nickname label from it.
        returnResult(detail, nick);
        assertEquals("小王", text(detail, R.id.person_tv_nick_name));

        click(detail, R.id.person_layout_user_name);
        PersonInputAty id = next(detail, PersonInputAty.class);
        type(id, R.id.person_input_edit, "12345");
        click(id, R.id.common_titlebar_right_text);
        // An all-digit user ID is refused on the device, so the toast is read at once.
        assertEquals("用户ID不能纯数字！", toast());
        // "wang" plus the phone's last four digits is not all digits and differs between accounts.
        type(id, R.id.person_input_edit, "wang" + u[0].substring(7));
        click(id, R.id.common_titlebar_right_text);
        // The user ID is saved only after this confirmation dialog is accepted.
        click(ShadowDialog.getLatestDialog(), R.id.custom_dialog_sure);
        waitUntil(id::isFinishing);
        returnResult(detail, id);
        assertEquals("wang" + u[0].substring(7), text(detail, R.id.person_tv_username));

        click(detail, R.id.person_layout_sex);
        // Choosing dialog_sex_gril shows the female label and is stored on the server as sex 2.
        click(ShadowDialog.getLatestDialog(), R.id.dialog_sex_gril);
        waitUntil(() -> "女".equals(text(detail, R.id.person_tv_sex)));

        // Reading the user back from the server proves all three edits were saved there, not just
        // shown.
        User stored = user(u[1]);
        assertEquals("小王", stored.nickName);
        assertEquals("wang" + u[0].substring(7), stored.userName);
        assertEquals(2, stored.sex);
    }

    @Test
    public void addressListEditsAnAddressAndMakesItDefault() {
        String[] u = newAccount(null);
        // Seeds two addresses on the server. The first one seeded is expected to be the default,
        // as the check below shows.
        serverAddress(u[1], "张一", "南山区1号");
        serverAddress(u[1], "张二", "南山区2号");
        login(u[0], PASSWORD);
        // Opens the detail screen directly, without going through the profile tab.
        PersonDetailAty detail = start(PersonDetailAty.class);
        click(detail, R.id.person_layout_address);
        AddressActivity list = next(detail, AddressActivity.class);
        ListView rows = (ListView) list.findViewById(R.id.address_listview);
        waitUntil(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 2);
        assertTrue(isDefault(rows, 0));

        // A null view at position 1 is enough to open the second address for editing.
        rows.performItemClick(null, 1, 0);
        AddressAddActivity edit = next(list, AddressAddActivity.class);
        assertEquals("张二", text(edit, R.id.address_add_edit_name));
        type(edit, R.id.address_add_edit_name, "李二");
        // Makes the edited address the default, which must move the default marker away from row
        // 0.
        click(edit, R.id.address_add_default_layout);
        click(edit, R.id.address_add);
        waitUntil(edit::isFinishing);
        returnResult(list, edit);
        // The edit screen changes the row's own object in place, so only row 0 shows the reload.
        waitUntil(() -> !isDefault(rows, 0));
        // row() builds a fresh view from the adapter on each call, so it shows the current data
        // without a layout pass.
        assertEquals("李二", ((TextView) row(rows, 1).findViewById(R.id.address_listview_name)).getText().toString());
        assertTrue(isDefault(rows, 1));
    }

    @Test
    public void feedbackCountsWordsRefusesEmptyTextAndSends() {
        login(newAccount(null)[0], PASSWORD);
        MainActivity main = profileTab();
        click(main, R.id.person_feedback);
        FeedBackActivity feedback = next(main, FeedBackActivity.class);
        // Text made only of spaces counts as empty and is refused.
        type(feedback, R.id.feedback_content, "  ");
        click(feedback, R.id.feedback_submit);
        assertEquals("请输入反馈意见，我们将不断改进!", toast());
        type(feedback, R.id.feedback_content, "门口的灯坏了");
        // Idles the looper so the word counter's update is shown before it is read.
        ShadowLooper.idleMainLooper();
        // Six characters typed leave 194, which is consistent with a 200-character limit.
        assertEquals("194", text(feedback, R.id.tv_wordNum));
        click(feedback, R.id.feedback_submit);
        waitUntil(feedback::isFinishing);
        assertEquals("提交成功", toast());
    }

    @Test
    public void shareSendsTheInviteLinkWithTheUserId() {
        String[] u = newAccount(null);
        login(u[0], PASSWORD);
        // Cleared first, so the assertion sees only what this click shared.
        OnekeyShare.lastShared = null;
        MainActivity main = profileTab();
        click(main, R.id.person_share);
        // The invite link carries the signed-in userId as inviterId.
        assertEquals("http://app.example:8082/APP-web?inviterId=" + u[1], OnekeyShare.lastShared.get("url"));
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(main).getNextStartedActivity().getAction());
    }

    @Test
    public void settingsKeepModeAndAlertsClearCacheAndOpenGuideAboutAndDebug() throws Exception {
        login(newAccount(null)[0], PASSWORD);
        MainActivity main = profileTab();
        click(main, R.id.person_setting);
        SettingActivity settings = next(main, SettingActivity.class);

        // Choosing the Bluetooth option stores 2 under open_door_select.
        click(settings, R.id.setting_open_bluetooth);
        assertEquals(2, SpUtil.get(settings, "open_door_select", -1));
        View light = settings.findViewById(R.id.setting_switch_light);
        // A raw down/up touch pair at the same point reaches the switch through its touch handling
        // instead of performClick.
        light.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        light.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 5, 5, 0));
        assertEquals(true, SpUtil.get(settings, "switchLight", false));

        File junk = new File(settings.getCacheDir(), "junk.bin");
        // A 2048-byte file gives the cache clear something it must delete.
        Files.write(junk.toPath(), new byte[2048]);
        click(settings, R.id.setting_cache_clear);
        assertFalse(junk.exists());
        assertTrue(toast().startsWith("已清除缓存"));

        shadowOf(settings.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(settings, R.id.setting_notify_layout);
        AlertDialog guide = ShadowAlertDialog.getLatestAlertDialog();
        // The guide dialog's positive button opens the system notification settings for this
        // package.
        assertTrue(guide.getButton(DialogInterface.BUTTON_POSITIVE).performClick());
        Intent notify = shadowOf(settings).getNextStartedActivity();
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, notify.getAction());
        assertEquals(settings.getPackageName(), notify.getStringExtra(Settings.EXTRA_APP_PACKAGE));

        click(settings, R.id.setting_about);
        AboutActivity about = next(settings, AboutActivity.class);
        click(about, R.id.about_user_protocol);
        assertTrue(text(next(about, UserProtocolAty.class), R.id.user_protocol_text).contains("用户注册"));
        click(settings, R.id.setting_other_layout);
        // The debug screen reuses the user_protocol_text view id for its own text.
        assertTrue(text(next(settings, DebugActivity.class), R.id.user_protocol_text).contains("服务器地址"));
    }

    @Test
    public void alipayAuthorizationOpensTheAuthPage() {
        login(newAccount(null)[0], PASSWORD);
        SettingActivity settings = start(SettingActivity.class);
        click(settings, R.id.setting_text_zfb);
        WebActivity web = next(settings, WebActivity.class);
        // The WebView's last loaded URL shows which page the settings entry opened.
        String url = shadowOf((WebView) web.findViewById(R.id.web_webview)).getLastLoadedUrl();
        assertTrue(url.startsWith("https://openauth.alipay.com/oauth2/appToAppAuth.htm?app_id="));
    }

    @Test
    public void updateDownloadsTheServedApkAndInstallsItThroughTheFileProvider() throws Exception {
        // The download folder is fixed when StorageUtils loads; the FileProvider's external root must be the same one.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Uses the parent of StorageUtils' app folder as the external storage root, so the
        // download folder lies under the root the FileProvider maps.
        ShadowEnvironment.setExternalStorageDirectory(new File(StorageUtils.getAppDir()).getParentFile().toPath());
        start(MainActivity.class);
        // On start, the main screen checks for an update by itself and shows the tip dialog.
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof UpdateTipDialog);
        Dialog tip = ShadowDialog.getLatestDialog();
        assertTrue(tip.findViewById(R.id.update_tip_no_more_layout).performClick()); // 不再提示
        assertTrue(tip.findViewById(R.id.update_tip_cancel).performClick());
        start(MainActivity.class);
        // Waits one second of wall-clock time, so a second self-check would have had time to show
        // its dialog before the count is taken.
        long settled = System.currentTimeMillis() + 1000;
        waitUntil(() -> System.currentTimeMillis() > settled);
        assertEquals("the main screen checks by itself no more", 1,
                ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof UpdateTipDialog).count());

        SettingActivity settings = start(SettingActivity.class);
        click(settings, R.id.setting_update_layout);
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof UpdateDialog);
        UpdateDialog dialog = (UpdateDialog) ShadowDialog.getLatestDialog();
        assertEquals("下载", dialog.getOkButton().getText().toString());

        // The file path is fixed before the download so the saved bytes can be compared
        // afterwards.
        String apk = StorageUtils.getDownloadDir() + "app.apk";
        dialog.getOkButton().performClick();
        waitUntil(() -> shadowOf(settings).peekNextStartedActivity() != null);
        Intent install = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The install intent must point to a content URI from the app's FileProvider "down" path,
        // not to a file path.
        assertEquals("content://com.mirotro.app_android.fileprovider/down/app.apk", install.getData().toString());
        assertArrayEquals(download("http://api.service.example:8082/APP-web/file/app.apk"),
                Files.readAllBytes(new File(apk).toPath()));
    }

    @Test
    public void updateCheckSaysUpToDateWhenTheVersionMatches() {
        // Version code 1 and name "1.0" match the app, so the check reports that it is up to date.
        server.setAppVersion(1, "1.0", null);
        try {
            SettingActivity settings = start(SettingActivity.class);
            click(settings, R.id.setting_update_layout);
            waitUntil(() -> ShadowToast.showedToast("当前版本为最新版本"));
        } finally {
            // Restores the served version from system properties. With none set, this gives
            // setAppVersion(2, "1.0.2", null).
            int code = Integer.getInteger("stubserver.versionCode", 2);
            server.setAppVersion(code, System.getProperty("stubserver.versionName", "1.0." + code), null);
        }
    }

    @Test
    public void popoutAdShowsOnTheMainScreenAndOpensTheMallPage() {
        login(newAccount(null)[0], PASSWORD);
        MainActivity main = start(MainActivity.class);
        // The ad dialog appears only after the main screen's own load, so the test polls for it.
        waitUntil(() -> popout() != null);
        click(popout(), R.id.image);
        MallWebActivity mall = next(main, MallWebActivity.class);
        assertEquals("http://shop.example/", mall.getIntent().getStringExtra("url"));
        // Tapping the image both opens the mall and dismisses the ad.
        assertFalse(popout().isShowing());
    }

    // --- helpers

    private static User user(String userId) {
        GetUserMsg msg = new GetUserMsg();
        msg.userId = userId;
        // Setting both ids to the same userId asks the server for that user's own record.
        msg.getUserId = userId;
        return ((GetUserMsgRsp) send(msg)).user;
    }

    /** An address held by the server (no screen of the app adds one). */
    private static void serverAddress(String userId, String receiver, String address) {
        UpdateDeliveryAddressMsg msg = new UpdateDeliveryAddressMsg();
        msg.userId = userId;
        msg.deliveryAddress = new DeliveryAddress();
        msg.deliveryAddress.addressId = "";
        msg.deliveryAddress.userId = userId;
        msg.deliveryAddress.receiver = receiver;
        msg.deliveryAddress.address = address;
        msg.deliveryAddress.postCode = "518000";
        msg.deliveryAddress.mobileNo = "13900000000";
        // Sent straight to the server with send, bypassing the app's screens.
        send(msg);
    }

    private static String nickOf(String phone) {
        // The default nickname is the fixed prefix plus the phone's last four digits, so
        // 13812345678 gives 用户5678.
        return "用户" + phone.substring(7);
    }

    private static MainActivity profileTab() {
        MainActivity main = start(MainActivity.class);
        click(main, R.id.main_tab_profile);
        return main;
    }

    private static void click(Dialog dialog, int id) {
        assertTrue(dialog.findViewById(id).performClick());
        // Idles the looper so work posted by the click has run before the caller asserts.
        ShadowLooper.idleMainLooper();
    }

    private static View row(ListView list, int position) {
        // A null convertView makes the adapter build a new row each time.
        return list.getAdapter().getView(position, null, list);
    }

    private static boolean isDefault(ListView list, int position) {
        return row(list, position).findViewById(R.id.address_listview_default).getVisibility() == View.VISIBLE;
    }

    private static ActivityDialog popout() {
        // Returns the first ActivityDialog among the dialogs shown, or null while none has
        // appeared.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof ActivityDialog) {
                return (ActivityDialog) dialog;
            }
        }
        return null;
    }

    private static byte[] download(String url) throws Exception {
        // A plain URL fetch, used to read the bytes the server serves.
        try (InputStream in = new URL(url).openStream()) {
            return in.readAllBytes();
        }
    }
}
