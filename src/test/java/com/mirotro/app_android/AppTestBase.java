package com.mirotro.app_android;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.mirotro.app_android.base.BaseApplication;
import com.mirotro.app_android.gen.DaoSession;
import com.mirotro.app_android.http.HttpHelper;
import com.mirotro.app_android.login.LoginActivity;
import com.mirotro.app_android.main.MainActivity;
import com.mirotro.app_android.util.PasswordUtil;
import com.mirotro.app_android.util.SpUtil;
import com.mirotro.appweb.messages.AcmMsg;
import com.mirotro.appweb.messages.GetCurrentPointMsg;
import com.mirotro.appweb.messages.GetCurrentPointMsgRsp;
import com.mirotro.appweb.messages.RegisterMsg;
import com.mirotro.appweb.messages.RegisterMsgRsp;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowKeyguardManager;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import q.rorbin.badgeview.QBadgeView;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the job tests: the app runs under Robolectric with its own Application (BaseApplication from the manifest)
 * and talks over real HTTP to the stand-in server, which HttpHelper reaches as api.service.example:8082 through the
 * hosts file that surefire's argLine names.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    /** Seeded owner of house H1101 and a seeded family member; both have the password 123456. */
    protected static final String OWNER = "13800000001", MEMBER = "13800000002", PASSWORD = "123456";

    protected static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        if (server == null) {
            server = new StubServer(Integer.getInteger("stubserver.httpPort", 8082), 0);
            server.start();
        }
    }

    /**
     * Ends what a test's app leaves running, as a new process would: its wake-up socket must not fetch the pushes of
     * the tests after it, and its activities and fragments (never destroyed here) must not stay subscribed to events.
     */
    @After
    public void endApp() throws Exception {
        if (BaseApplication.getInstance() != null) {
            BaseApplication.getInstance().stopSocket();
        }
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
    }

    /** Whether the lock screen is on: an incoming call lifts it while its screen is open. */
    protected static boolean keyguardEnabled() {
        KeyguardManager keyguard = (KeyguardManager) RuntimeEnvironment.getApplication().getSystemService(Context.KEYGUARD_SERVICE);
        return Shadow.<ShadowKeyguardManager.ShadowKeyguardLock>extract(keyguard.newKeyguardLock("check")).isEnabled();
    }

    /** Runs the main looper until the condition holds; the app's requests answer on background threads. */
    protected static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out waiting", System.currentTimeMillis() < end);
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        ShadowLooper.idleMainLooper();
    }

    protected static <T extends Activity> T start(Class<T> type) {
        return start(type, null);
    }

    protected static <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = intent == null ? Robolectric.buildActivity(type)
                : Robolectric.buildActivity(type, intent);
        return controller.setup().get();
    }

    /** Starts the activity that the given one started last, as the system would. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertTrue("no activity started", intent != null);
        assertTrue("started " + intent.getComponent(), intent.getComponent().getClassName().equals(type.getName()));
        return start(type, intent);
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    protected static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        assertTrue("not clickable: " + activity.getResources().getResourceEntryName(id), view.performClick());
        ShadowLooper.idleMainLooper();
    }

    protected static String toast() {
        ShadowLooper.idleMainLooper();
        return ShadowToast.getTextOfLatestToast();
    }

    /** Logs in through the app's own login screen and waits until it has finished. */
    protected static LoginActivity login(String phone, String password) {
        LoginActivity login = start(LoginActivity.class);
        type(login, R.id.login_edit_phone, phone);
        type(login, R.id.login_edit_pwd, password);
        click(login, R.id.login_tv_login);
        waitUntil(login::isFinishing);
        return login;
    }

    private static int phones;

    /** A phone number no other test has registered. */
    protected static String freshPhone() {
        return String.format("137%08d", ++phones);
    }

    /** Registers a fresh account (password PASSWORD) with the code the server issued; returns {phone, userId}. */
    protected static String[] newAccount(String inviterId) {
        String phone = freshPhone();
        RegisterMsg msg = new RegisterMsg();
        msg.mobileNo = phone;
        msg.password = PasswordUtil.encrypt(PASSWORD);
        msg.checkCode = "";
        assertEquals(1, ((RegisterMsgRsp) send(msg)).status);
        msg.checkCode = server.getIssuedCode(phone);
        msg.inviterId = inviterId;
        RegisterMsgRsp registered = send(msg);
        assertEquals(1, registered.status);
        return new String[] {phone, registered.userId};
    }

    /** Waits for what a login of a resident with doors stores from its own replies: access rights and system parameters. */
    protected static void waitForLoginData() {
        DaoSession db = BaseApplication.getInstance().getDaoSession();
        waitUntil(() -> !db.getAccessRightBeanDao().loadAll().isEmpty() && !db.getSysParamBeanDao().loadAll().isEmpty());
    }

    /** Waits until the toast has been shown (a later toast may have replaced it). */
    protected static void waitForToast(String text) {
        waitUntil(() -> ShadowToast.showedToast(text));
    }

    /** A request sent through the app's HttpHelper, answered on this thread (for a test's own setup). */
    @SuppressWarnings("unchecked")
    protected static <T extends AcmMsg> T send(AcmMsg msg) {
        return (T) HttpHelper.getInstance().request(msg).toBlocking().first();
    }

    /** The points the server holds for the user. */
    protected static int points(String userId) {
        GetCurrentPointMsg msg = new GetCurrentPointMsg();
        msg.userId = userId;
        return ((GetCurrentPointMsgRsp) send(msg)).currentPoints;
    }

    protected static String sp(String key) {
        return SpUtil.get(BaseApplication.getInstance(), key, "").toString();
    }

    protected static String userId() {
        return sp("userId");
    }

    protected static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    protected static String text(Activity activity, int id) {
        return text(activity.findViewById(id));
    }

    /** Lays the view out as a 1080x1920 frame would. */
    protected static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    /** Taps the named cell of the home grid and starts the screen it opened. */
    protected static <T extends Activity> T fromHome(MainActivity main, String menu, Class<T> type) {
        RecyclerView grid = main.findViewById(R.id.home_service_recyclerview);
        layout(grid);
        for (int i = 0; i < grid.getAdapter().getItemCount(); i++) {
            View cell = grid.findViewHolderForAdapterPosition(i).itemView;
            if (menu.equals(text(cell.findViewById(R.id.all_service_gridview_item_text)))) {
                assertTrue(cell.findViewById(R.id.all_service_gridview_item_layout).performClick());
                ShadowLooper.idleMainLooper();
                return next(main, type);
            }
        }
        throw new AssertionError("no cell " + menu);
    }

    /** Hands the finished child's result to the activity that started it. */
    protected static void returnResult(Activity caller, Activity child) {
        assertTrue(child.isFinishing());
        shadowOf(caller).receiveResult(child.getIntent(), shadowOf(child).getResultCode(),
                shadowOf(child).getResultIntent());
        ShadowLooper.idleMainLooper();
    }

    /** Picks the option at the position in the open options picker and confirms it. */
    protected static void pick(int position) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        ((ListView) shadowOf(dialog).getView()).performItemClick(null, position, position);
        assertTrue(dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick());
        ShadowLooper.idleMainLooper();
    }

    /** Presses "确定" on the app's confirm dialog (CustomDialog) that is showing. */
    protected static void confirm() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(dialog.findViewById(R.id.custom_dialog_sure).performClick());
        ShadowLooper.idleMainLooper();
    }

    /** The unread count on the home tab of the main screen. */
    protected static int homeBadge(MainActivity main) {
        ViewGroup tab = (ViewGroup) main.findViewById(R.id.main_tab_home_text).getParent();
        return ((QBadgeView) tab.getChildAt(1)).getBadgeNumber();
    }
}
