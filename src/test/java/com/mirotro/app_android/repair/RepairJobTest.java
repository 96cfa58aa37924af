/*
 * Runs the repair feature end to end through its screens. The first test files a repair from the
 * home grid, checking the form's checks in order and the row the new repair gets. The second seeds
 * eleven repairs through the HTTP layer, then covers paging, a pushed status notice, unread
 * marking, comments, photo browsing, progress styling and deletion by long-click. The public
 * static helpers at the end pick a house, find a list row, make a PNG and attach a photo, so other
 * job tests can reuse them.
 */
package com.mirotro.app_android.repair;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;

import com.mirotro.app_android.AppTestBase;
import com.mirotro.app_android.R;
import com.mirotro.app_android.base.BaseApplication;
import com.mirotro.app_android.http.HttpHelper;
import com.mirotro.app_android.main.MainActivity;
import com.mirotro.app_android.other.PictureBrowseActivity;
import com.mirotro.app_android.util.SpUtil;
import com.mirotro.appweb.data.Repair;
import com.mirotro.appweb.messages.AddRepairMsg;
import com.mirotro.appweb.messages.AddRepairMsgRsp;
import com.mirotro.appweb.messages.RepairStatusNotifyMsg;
import com.yuyh.library.imgsel.ui.ISListActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;


import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;

import javax.imageio.ImageIO;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class RepairJobTest extends AppTestBase {

    @Test
    public void filesARepairFromTheHomeGrid() throws Exception {
        login(OWNER, PASSWORD);
        RepairListActivity list = fromHome(start(MainActivity.class), "报修", RepairListActivity.class);
        click(list, R.id.common_titlebar_right_text);
        RepairAddActivity add = next(list, RepairAddActivity.class);

        // The first submit has nothing filled in, so it is refused; the expected toast shows the
        // house check runs before every other check.
        click(add, R.id.repair_add_submit);
        assertEquals("请选择当前房屋!", toast());

        pickHouse(add, R.id.repair_add_house);

        click(add, R.id.repair_add_type);
        // The type picker is a dialog, so the test waits until it exists before pick(1) acts on
        // it.
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        pick(1);
        // The label is read after picking rather than hardcoded, so the later row check compares
        // against whatever the dialog produced.
        String type = text(add, R.id.repair_add_tv_type);
        click(add, R.id.repair_add_time);
        pick(1);
        attachPhoto(add, R.id.repair_add_recyclerview, R.id.repair_add_recyclerview_icon);
        // House, type, time and photo are now set but the content is still empty, so this submit
        // must stop at the content check.
        click(add, R.id.repair_add_submit);
        assertEquals("请输入报修内容!", toast());

        type(add, R.id.repair_add_content, "厨房水管漏水");
        click(add, R.id.repair_add_submit);
        waitUntil(add::isFinishing);
        returnResult(list, add);
        // The repair counts as filed only once the list's first entry carries the typed
        // description.
        waitUntil(() -> !list.repairs.isEmpty() && "厨房水管漏水".equals(list.repairs.get(0).description));
        Repair filed = list.repairs.get(0);
        View filedRow = row(list.findViewById(R.id.repair_list_listview), 0);
        assertEquals("厨房水管漏水", text(filedRow.findViewById(R.id.repair_fragmentlist_listview_description)));
        assertEquals("the list names the type as it was picked", type, text(filedRow.findViewById(R.id.repair_fragmentlist_listview_type)));
        assertTrue(filed.appointTime1 > 0);
        // 2 * 3600 * 1000 = 7,200,000 ms, so the picked time slot spans exactly two hours from
        // appointTime1.
        assertEquals(2 * 3600 * 1000, filed.appointTime2 - filed.appointTime1);
        // The one photo attached earlier must come back as exactly one image id.
        assertEquals(1, filed.cimageIdList.size());
    }

    @Test
    public void tracksCommentsAndDeletesMyRepairs() throws Exception {
        login(OWNER, PASSWORD);
        BaseApplication app = BaseApplication.getInstance();
        String userId = SpUtil.get(app, "userId", "").toString();
        // The bounds 0..10 inclusive seed eleven repairs; only the last, "跟踪10", gets a photo, and
        // the list puts it first.
        for (int i = 0; i <= 10; i++) {
            seedRepair(userId, "跟踪" + i, i == 10 ? png() : null);
        }
        MainActivity main = start(MainActivity.class);
        RepairListActivity list = fromHome(main, "报修", RepairListActivity.class);
        // The first page holds ten repairs, so the eleventh appears only after the load-more;
        // createTime must keep falling across that page boundary.
        waitUntil(() -> list.repairs.size() == 10);
        list.refreshLayout.autoLoadmore();
        waitUntil(() -> list.repairs.size() > 10);
        assertTrue(list.repairs.get(9).createTime > list.repairs.get(10).createTime);
        Repair newest = list.repairs.get(0);
        assertEquals("跟踪10", newest.description);

        RepairStatusNotifyMsg notify = new RepairStatusNotifyMsg();
        notify.repairId = newest.repairId;
        // The notice of type 1 targets the newest repair, and after requestUserPush the home badge
        // must read 1.
        notify.notifyType = 1;
        server.push(userId, notify);
        app.requestUserPush();
        waitUntil(() -> homeBadge(main) == 1);
        list.refreshLayout.autoRefresh();
        // The refresh reloads a single page (size back to 10) with the notified repair flagged,
        // and its row must show the unread marker.
        waitUntil(() -> list.repairs.size() == 10 && list.repairs.get(0).read);
        ListView rows = list.findViewById(R.id.repair_list_listview);
        assertEquals(View.VISIBLE, row(rows, 0).findViewById(R.id.repair_fragmentlist_listview_unread).getVisibility());

        row(rows, 0).findViewById(R.id.repair_fragmentlist_listview_mask).performClick();
        RepairDetailActivity detail = next(list, RepairDetailActivity.class);
        // Idling the looper runs the detail screen's startup work, after which the local
        // RepairBean table is empty and the badge is back to 0.
        ShadowLooper.idleMainLooper();
        assertEquals(0, app.getDaoSession().getRepairBeanDao().count());
        assertEquals(0, homeBadge(main));

        // The fragment views need a layout pass before they can be typed into and clicked.
        layout(detail.getWindow().getDecorView());
        RepairDetailFragment info = (RepairDetailFragment) detail.getSupportFragmentManager().getFragments().get(0);
        type(detail, R.id.repair_detail_input, "请尽快上门");
        click(detail, R.id.repair_detail_send);
        waitUntil(() -> info.comments.size() == 1);
        // The long-click is invoked directly on list position 1 with id 1, and after confirming it
        // the comment list must be empty again.
        info.listView.getOnItemLongClickListener().onItemLongClick(info.listView, row(info.listView, 1), 1, 1);
        confirm();
        waitUntil(() -> info.comments.isEmpty());

        RecyclerView photos = detail.findViewById(R.id.repair_fragmentlist_detail_recyclerview);
        layout(photos);
        photos.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.repair_fragmentlist_listview_recyclerview_icon).performClick();
        PictureBrowseActivity browser = next(detail, PictureBrowseActivity.class);
        // The browser gets the picture list as URLs, and the first one must end with the repair's
        // first image id.
        assertTrue(browser.getIntent().getStringArrayListExtra("pictureList").get(0).endsWith(newest.cimageIdList.get(0)));

        // Only the front progress segment has a GradientDrawable background; the middle one must
        // not.
        assertTrue(detail.findViewById(R.id.repair_fragmentlist_progress_front).getBackground() instanceof GradientDrawable);
        assertFalse(detail.findViewById(R.id.repair_fragmentlist_progress_middle).getBackground() instanceof GradientDrawable);

        detail.onBackPressed();
        returnResult(list, detail);
        // After coming back from the detail screen, the head repair is no longer flagged read.
        waitUntil(() -> !list.repairs.get(0).read);
        // The long-click must report that it was handled; confirming the dialog deletes the
        // repair, so a different repairId then heads the list.
        assertTrue(row(rows, 0).findViewById(R.id.repair_fragmentlist_listview_mask).performLongClick());
        confirm();
        waitUntil(() -> !list.repairs.get(0).repairId.equals(newest.repairId));
    }

    private static void seedRepair(String userId, String text, byte[] photo) {
        // Seeds a repair straight through HttpHelper instead of through the form, so many can be
        // created quickly.
        AddRepairMsg msg = new AddRepairMsg();
        msg.userId = userId;
        msg.repair = new Repair();
        msg.repair.repairId = "";
        msg.repair.userId = userId;
        msg.repair.commId = "C1";
        msg.repair.houseId = "H1101";
        msg.repair.repairType = 1;
        msg.repair.description = text;
        // A null photo gives an empty image list and a non-null one gives a one-element list,
        // wrapped in an ArrayList.
        msg.repair.imageDataList = new ArrayList<>(photo == null ? Collections.emptyList() : Collections.singletonList(photo));
        // toBlocking().first() blocks the test until the first response arrives; status 1 is
        // required, so a failed seed fails the test here.
        assertEquals(1, ((AddRepairMsgRsp) HttpHelper.getInstance().request(msg).toBlocking().first()).status);
    }

    // ---- helpers shared with the complaint job tests

    /** Opens the house picker from the form's house row and picks the first (audited) house. */
    public static void pickHouse(Activity form, int rowId) {
        // Waits for the house list to fill, clicks position 0, then returns the picker's result to
        // the form.
        click(form, rowId);
        RepairHouseActivity houses = next(form, RepairHouseActivity.class);
        waitUntil(() -> houses.houses.size() > 0);
        houses.listView.performItemClick(null, 0, 0);
        returnResult(form, houses);
    }

    /** The row view the list shows at the position. */
    public static View row(ListView list, int position) {
        // Lays the list out first so its children exist.
        layout(list);
        // Child indexes count from the first visible row: position 3 with first visible 2 gives
        // child 1, and an off-screen position yields null.
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    public static byte[] png() throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // A new TYPE_INT_RGB image is all zeros, so this is a 64x48 black PNG encoded in memory.
        ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "png", out);
        return out.toByteArray();
    }

    /** Taps the add tile of the form's photo grid and returns a small real image from the image picker. */
    public static void attachPhoto(Activity form, int gridId, int iconId) throws Exception {
        RecyclerView grid = form.findViewById(gridId);
        layout(grid);
        // The add tile is the last adapter item, so its index is getItemCount() - 1.
        View tile = grid.findViewHolderForAdapterPosition(grid.getAdapter().getItemCount() - 1).itemView;
        assertTrue(tile.findViewById(iconId).performClick());
        Intent pick = shadowOf(form).getNextStartedActivityForResult().intent;
        // The tap must launch ISListActivity, and the reply below imitates that picker by sending
        // file paths under "result".
        assertEquals(ISListActivity.class.getName(), pick.getComponent().getClassName());
        // The nanoTime suffix keeps files from repeated calls apart inside the same cache
        // directory.
        File photo = new File(form.getCacheDir(), "photo" + System.nanoTime() + ".png");
        Files.write(photo.toPath(), png());
        shadowOf(form).receiveResult(pick, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("result", new ArrayList<>(Collections.singletonList(photo.getPath()))));
        // Idling the main looper lets the form handle the delivered result before the caller goes
        // on.
        ShadowLooper.idleMainLooper();
    }
}
