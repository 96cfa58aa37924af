package com.mirotro.app_android.house;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.mirotro.app_android.AppTestBase;
import com.mirotro.app_android.R;
import com.mirotro.app_android.base.BaseApplication;
import com.mirotro.app_android.http.HttpHelper;
import com.mirotro.app_android.util.PasswordUtil;
import com.mirotro.app_android.util.SpUtil;
import com.mirotro.appweb.messages.AcmMsg;
import com.mirotro.appweb.messages.RegisterMsg;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Steps the community, house and notice job tests share. */
public abstract class ResidentSteps extends AppTestBase {
    private static int residents;

    /** A phone number no other test uses. */
    protected static String freshPhone() {
        return String.format("13614%06d", ++residents);
    }

    /** Registers a fresh phone number (password PASSWORD) and logs it in through the app; returns the phone. */
    protected static String newResident() {
        String phone = freshPhone();
        RegisterMsg msg = new RegisterMsg();
        msg.mobileNo = phone;
        msg.password = PasswordUtil.encrypt(PASSWORD);
        msg.checkCode = "";
        send(msg);
        msg.checkCode = server.getIssuedCode(phone);
        assertEquals(1, ((com.mirotro.appweb.messages.RegisterMsgRsp) send(msg)).status);
        login(phone, PASSWORD);
        return phone;
    }

    /** A request sent through the app's HttpHelper, answered on this thread (for a test's own setup). */
    protected static AcmMsg send(AcmMsg msg) {
        return HttpHelper.getInstance().request(msg).toBlocking().first();
    }

    protected static String userId() {
        return SpUtil.get(BaseApplication.getInstance(), "userId", "").toString();
    }

    /** Taps the home grid cell of that menu name. */
    protected static void openMenu(Activity main, String name) {
        ShadowLooper.idleMainLooper();
        RecyclerView grid = main.findViewById(R.id.home_service_recyclerview);
        for (int i = 0; i < grid.getChildCount(); i++) {
            View cell = grid.getChildAt(i);
            if (name.equals(((TextView) cell.findViewById(R.id.all_service_gridview_item_text)).getText().toString())) {
                assertTrue(cell.findViewById(R.id.all_service_gridview_item_layout).performClick());
                ShadowLooper.idleMainLooper();
                return;
            }
        }
        throw new AssertionError("no menu " + name);
    }

    /** The row the list's adapter makes for that position. */
    protected static View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    /** The texts of the row's visible views, joined. */
    protected static String rowText(ListView list, int position) {
        return texts(row(list, position));
    }

    private static String texts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        }
        if (view instanceof TextView) {
            return ((TextView) view).getText() + " ";
        }
        StringBuilder b = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                b.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return b.toString();
    }

    protected static void clickRow(ListView list, int position) {
        list.performItemClick(row(list, position), position, list.getAdapter().getItemId(position));
        ShadowLooper.idleMainLooper();
    }

    protected static void longClickRow(ListView list, int position) {
        assertTrue(list.getOnItemLongClickListener().onItemLongClick(list, row(list, position), position, 0));
        ShadowLooper.idleMainLooper();
    }

    /** Presses "确定" on the app's confirm dialog (CustomDialog). */
    protected static void confirm() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(dialog.findViewById(R.id.custom_dialog_sure).performClick());
        ShadowLooper.idleMainLooper();
    }

    /** Chooses a row of the options picker that is showing and submits it. */
    protected static void pick(int option) {
        android.app.AlertDialog dialog = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        ((ListView) ((ViewGroup) dialog.findViewById(android.R.id.custom)).getChildAt(0)).performItemClick(null, option, 0);
        assertTrue(dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick());
        ShadowLooper.idleMainLooper();
    }

    /** Hands the result the finished child set to the activity that started it for a result. */
    protected static void back(Activity caller, Intent request, Activity child) {
        assertTrue(child.isFinishing());
        shadowOf(caller).receiveResult(request, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        ShadowLooper.idleMainLooper();
    }

    /** Lets the app fetch its queued pushes (BaseApplication.requestUserPush, one per request) until cond holds. */
    protected static void drain(BooleanSupplier cond) {
        for (int i = 0; i < 20 && !cond.getAsBoolean(); i++) {
            BaseApplication.getInstance().requestUserPush();
            long end = System.currentTimeMillis() + 1000;
            while (!cond.getAsBoolean() && System.currentTimeMillis() < end) {
                ShadowLooper.idleMainLooper();
                try {
                    Thread.sleep(10);
                } catch (InterruptedException e) {
                    throw new AssertionError(e);
                }
            }
        }
        assertTrue("push not stored", cond.getAsBoolean());
    }
}
