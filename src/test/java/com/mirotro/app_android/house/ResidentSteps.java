package com.mirotro.app_android.house;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.mirotro.app_android.AppTestBase;
import com.mirotro.app_android.base.BaseApplication;

import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertTrue;

/** Steps the community, house and notice job tests share. */
public abstract class ResidentSteps extends AppTestBase {
    /** Registers a fresh phone number (password PASSWORD) and logs it in through the app; returns the phone. */
    protected static String newResident() {
        String phone = newAccount(null)[0];
        login(phone, PASSWORD);
        return phone;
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
