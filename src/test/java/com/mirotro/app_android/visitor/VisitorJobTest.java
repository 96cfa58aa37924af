/*
 * Drives three visitor screens end to end as a signed-in user: remote door opening from the home
 * tab, creating a visitor password, and sharing one as an image. Each test logs in first; the
 * first two also wait for the login data, because the remote list and the door picker read the
 * seeded doors and the RODDistance parameter from it. The test hands the screens location fixes
 * and row clicks directly. It then reads their public fields, toasts, dialogs and the vibrator to
 * check the outcome.
 */
package com.mirotro.app_android.visitor;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Vibrator;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.mirotro.app_android.AppTestBase;
import com.mirotro.app_android.R;
import com.mirotro.app_android.dialog.CustomDialog;
import com.mirotro.app_android.http.HttpHelper;
import com.mirotro.app_android.main.MainActivity;
import com.mirotro.app_android.util.SpUtil;
import com.mirotro.appweb.data.VisitorShare;
import com.mirotro.appweb.messages.AddVisitorShareMsg;
import com.mirotro.appweb.messages.AddVisitorShareMsgRsp;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import cn.sharesdk.onekeyshare.OnekeyShare;

import static com.mirotro.app_android.repair.RepairJobTest.row;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Opening a door remotely, creating visitor passwords, listing and sharing them. */
public class VisitorJobTest extends AppTestBase {
    /** Where the seeded doors stand; the seeded RODDistance is 500 m. */
    private static final double DOOR_LNG = 113.93, DOOR_LAT = 22.53;

    @Test
    public void opensADoorRemotelyFromHomeOnlyWhenNearby() {
        login(OWNER, PASSWORD);
        waitForLoginData();
        MainActivity main = start(MainActivity.class);
        click(main, R.id.home_open_door);
        VisitorActivity visitor = next(main, VisitorActivity.class);
        // The loop keeps the last RemoteFragment among the activity's fragments, and stays null if
        // there is none.
        RemoteFragment remote = null;
        for (Fragment f : visitor.getSupportFragmentManager().getFragments()) {
            remote = f instanceof RemoteFragment ? (RemoteFragment) f : remote;
        }
        // The variable remote is reassigned in the loop, so a lambda cannot capture it; this final
        // copy is what the waitUntil lambda below reads.
        RemoteFragment fragment = remote;
        // Both seeded doors must be loaded before a row is clicked, so row 0 exists.
        waitUntil(() -> fragment.accessRights.size() == 2);
        // The threshold comes from the seeded RODDistance of 500 m.
        assertEquals(500, fragment.distanceThreshold, 0);

        // About 1.1 km from the doors: refused, nothing to confirm.
        locate(fragment, DOOR_LNG, DOOR_LAT + 0.01);
        // A row click checks the last delivered fix against the threshold. The fix 0.01° of
        // latitude north is about 1.1 km, which is over 500 m, so the click is refused.
        clickRow(fragment.listView, 0);
        assertEquals("该位置超出门禁机远程开门限制距离!", toast());
        // The refusal comes before any confirm dialog, so the latest dialog is not a CustomDialog.
        // This also holds when no dialog was shown at all.
        assertFalse(ShadowDialog.getLatestDialog() instanceof CustomDialog);

        // About 100 m away: confirm, then the status poll reports the door open.
        locate(fragment, DOOR_LNG + 0.001, DOOR_LAT);
        clickRow(fragment.listView, 0);
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("确认开启阳光花园南大门?", ((TextView) confirm.findViewById(R.id.custom_dialog_title)).getText().toString());
        // Confirming sends the open request; success is only reported after the status poll sees
        // the door open.
        confirm.findViewById(R.id.custom_dialog_sure).performClick();
        waitUntil(() -> ShadowToast.showedToast("开门成功"));
        // The poll's subscription is ended once the door reports open, so polling stops.
        assertTrue(fragment.refreshSubscription.isUnsubscribed());
        Vibrator vibrator = (Vibrator) visitor.getSystemService(Context.VIBRATOR_SERVICE);
        // A successful open also vibrates for 500 ms.
        assertEquals(500, shadowOf(vibrator).getMilliseconds());
    }

    @Test
    public void createsAVisitorPasswordAndTheListReloads() {
        login(OWNER, PASSWORD);
        waitForLoginData();
        MainActivity main = start(MainActivity.class);
        VisitorNewActivity list = fromHome(main, "访客通行", VisitorNewActivity.class);
        list.titleBarView.getRightText().performClick();
        AddOpenActivity add = next(list, AddOpenActivity.class);

        // No door chosen yet: refused as the screen checks.
        click(add, R.id.add_open_add);
        assertEquals("请选择门禁!", toast());

        click(add, R.id.add_open_door);
        pick(1);
        // Picking position 1 of the door list selects the second seeded door, whose name is shown.
        assertEquals("阳光花园1栋", add.doorText.getText().toString());
        click(add, R.id.add_open_count);
        pick(2);
        click(add, R.id.add_open_add);
        waitUntil(add::isFinishing);
        assertEquals("添加成功!", toast());
        // AddDoorEvent made the list load again; newest first.
        waitUntil(() -> list.shares.size() > 0 && "阳光花园1栋".equals(list.shares.get(0).shareName));
        VisitorShare share = list.shares.get(0);
        assertEquals("D2", share.deviceIds);
        // The new password is valid for 900000 ms, which is 15 minutes.
        assertEquals(900000, share.endTime - share.startTime);
        assertEquals("the picked use count is sent", 3, share.maxCount);
    }

    @Test
    public void sharesAVisitorPasswordAsAnImage() {
        login(MEMBER, PASSWORD);
        VisitorShare share = new VisitorShare();
        share.shareName = "阳光花园南大门";
        share.commName = "阳光花园";
        share.entityName = "南大门";
        share.deviceIds = "D1";
        share.startTime = System.currentTimeMillis();
        share.endTime = share.startTime + 900000;
        AddVisitorShareMsg msg = new AddVisitorShareMsg();
        msg.userId = SpUtil.get(RuntimeEnvironment.getApplication(), "userId", "").toString();
        msg.share = share;
        // The share is created straight through HttpHelper. The test blocks on the first reply and
        // requires status 1, so the list below has something to show.
        assertEquals(1, ((AddVisitorShareMsgRsp) HttpHelper.getInstance().request(msg).toBlocking().first()).status);

        VisitorNewActivity list = start(VisitorNewActivity.class);
        waitUntil(() -> list.adapter != null);
        View row = row(list.listView, 0);
        String password = list.shares.get(0).password;
        // The password is shown with a trailing "#".
        assertEquals(password + "#", ((TextView) row.findViewById(R.id.visitor_fragmentlist_listview_pwd)).getText().toString());
        OnekeyShare.lastShared = null;
        row.findViewById(R.id.visitor_fragmentlist_listview_share).performClick();
        Bitmap image = (Bitmap) OnekeyShare.lastShared.get("imageData");
        assertEquals(200, image.getHeight());
        // The shared image is also written under the app's data directory.
        assertEquals("/data/data/" + list.getPackageName() + "/share_image", OnekeyShare.lastShared.get("imagePath"));
    }

    /** Delivers a fix to the listener the fragment registers with its AMap location client. */
    private static void locate(RemoteFragment fragment, double longitude, double latitude) {
        AMapLocation location = new AMapLocation("gps");
        location.setLongitude(longitude);
        location.setLatitude(latitude);
        fragment.locationListener.onLocationChanged(location);
    }

    private static void clickRow(ListView list, int position) {
        list.performItemClick(row(list, position), position, position);
        // Running the main looper's pending tasks lets the toast or dialog posted by the click
        // appear before the caller asserts on it.
        ShadowLooper.idleMainLooper();
    }
}
