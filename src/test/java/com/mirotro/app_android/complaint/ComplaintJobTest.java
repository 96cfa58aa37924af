/*
 * Runs the complaint screens end to end. The first test files a complaint through the add form,
 * checking its first validation toast and then the type, photo and anonymity stored on the server.
 * The second test creates a complaint directly with a blocking HTTP request. It then checks that a
 * pushed status notice flags the row and that opening the detail clears it, and it covers photo
 * loading, adding and deleting a comment, and deleting the complaint. Helpers such as pickHouse,
 * attachPhoto and png come from the repair tests' static imports.
 */
package com.mirotro.app_android.complaint;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.ListView;

import com.mirotro.app_android.AppTestBase;
import com.mirotro.app_android.R;
import com.mirotro.app_android.base.BaseApplication;
import com.mirotro.app_android.http.HttpHelper;
import com.mirotro.app_android.main.MainActivity;
import com.mirotro.app_android.util.SpUtil;
import com.mirotro.appweb.data.Complaint;
import com.mirotro.appweb.messages.AddComplaintMsg;
import com.mirotro.appweb.messages.AddComplaintMsgRsp;
import com.mirotro.appweb.messages.ComplaintStatusNotifyMsg;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;

import static com.mirotro.app_android.repair.RepairJobTest.*;
import static org.junit.Assert.*;

public class ComplaintJobTest extends AppTestBase {

    @Test
    public void filesAnAnonymousComplaintWithAPhoto() throws Exception {
        login(OWNER, PASSWORD);
        ComplaintListActivity list = fromHome(start(MainActivity.class), "投诉建议", ComplaintListActivity.class);
        click(list, R.id.common_titlebar_right_text);
        ComplaintAddActivity add = next(list, ComplaintAddActivity.class);
        // An empty form stops at the first check, the missing house, and the screen stays open.
        click(add, R.id.complaint_add_submit);
        assertEquals("请选择当前房屋!", toast());

        pickHouse(add, R.id.complaint_add_house);
        click(add, R.id.complaint_add_type);
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        // The type picked here is checked below against the add screen's typeList entry 2, which
        // assumes the dialog lists types in typeList order.
        pick(2);
        attachPhoto(add, R.id.complaint_add_recyclerview, R.id.repair_add_recyclerview_icon);
        click(add, R.id.complaint_add_anonymous_tv);
        type(add, R.id.complaint_add_content, "楼道堆放杂物");
        click(add, R.id.complaint_add_submit);
        waitUntil(add::isFinishing);
        // Hands the add screen's result to the list, which reloads. The newest complaint is read
        // at index 0.
        returnResult(list, add);
        // Waits for this description at index 0 because complaints from other tests may already be
        // listed.
        waitUntil(() -> !list.complaints.isEmpty() && "楼道堆放杂物".equals(list.complaints.get(0).description));
        Complaint filed = list.complaints.get(0);
        assertTrue(filed.anonymity);
        assertEquals(Integer.parseInt(add.typeList.get(2).typeId), filed.complaintType);
        // One image id on the server for the one photo attached.
        assertEquals(1, filed.cimageIdList.size());
    }

    @Test
    public void listsCommentsOnAndDeletesComplaints() throws Exception {
        login(OWNER, PASSWORD);
        BaseApplication app = BaseApplication.getInstance();
        String userId = SpUtil.get(app, "userId", "").toString();
        AddComplaintMsg msg = new AddComplaintMsg();
        msg.userId = userId;
        msg.complaint = new Complaint();
        // The id is left empty, and the server assigns one; newest.complaintId is read back from
        // the list later.
        msg.complaint.complaintId = "";
        msg.complaint.userId = userId;
        msg.complaint.commId = "C1";
        msg.complaint.houseId = "H1101";
        msg.complaint.complaintType = 1;
        msg.complaint.description = "噪音扰民";
        msg.complaint.location = "";
        msg.complaint.imageDataList = new ArrayList<>();
        msg.complaint.imageDataList.add(png());
        // Status 1 is the success value this test expects from the server's reply.
        assertEquals(1, ((AddComplaintMsgRsp) HttpHelper.getInstance().request(msg).toBlocking().first()).status);

        ComplaintListActivity list = start(ComplaintListActivity.class);
        waitUntil(() -> !list.complaints.isEmpty());
        Complaint newest = list.complaints.get(0);
        assertEquals("噪音扰民", newest.description);
        ComplaintStatusNotifyMsg notify = new ComplaintStatusNotifyMsg();
        notify.complaintId = newest.complaintId;
        server.push(userId, notify);
        // Fetches the queued status notice, which is then stored as one complaint notice row.
        app.requestUserPush();
        waitUntil(() -> app.getDaoSession().getComplaintBeanDao().count() == 1);
        list.refreshLayout.autoRefresh();
        // After a refresh, the row with a stored notice has read set to true.
        waitUntil(() -> list.complaints.get(0).read);

        ListView rows = list.findViewById(R.id.complaint_list_listView);
        // The list photo sits in the first child of the row's RecyclerView. A BitmapDrawable shows
        // the image has loaded.
        ImageView listPhoto = (ImageView) ((RecyclerView) row(rows, 0).findViewById(R.id.complaint_listview_recyclerview))
                .getChildAt(0).findViewById(R.id.repair_fragmentlist_listview_recyclerview_icon);
        waitUntil(() -> listPhoto.getDrawable() instanceof BitmapDrawable);

        row(rows, 0).findViewById(R.id.complaint_listview_mask).performClick();
        ComplaintDetailActivity detail = next(list, ComplaintDetailActivity.class);
        // Runs pending main-thread work so the detail screen has deleted the stored notice before
        // the count is checked.
        ShadowLooper.idleMainLooper();
        assertEquals(0, app.getDaoSession().getComplaintBeanDao().count());
        // The views are laid out first so the RecyclerViews have child views to read.
        layout(detail.getWindow().getDecorView());
        ComplaintDetailFragment info = (ComplaintDetailFragment) detail.getSupportFragmentManager().getFragments().get(0);
        RecyclerView photos = detail.findViewById(R.id.complaint_detail_recyclerview);
        layout(photos);
        ImageView detailPhoto = photos.getChildAt(0).findViewById(R.id.repair_fragmentlist_listview_recyclerview_icon);
        waitUntil(() -> detailPhoto.getDrawable() instanceof BitmapDrawable);

        type(detail, R.id.complaint_detail_input, "已经三天了");
        click(detail, R.id.complaint_detail_send);
        waitUntil(() -> info.comments.size() == 1);
        // The new comment is at list position 1. A long press on it opens a delete confirmation.
        info.listView.getOnItemLongClickListener().onItemLongClick(info.listView, row(info.listView, 1), 1, 1);
        confirm();
        waitUntil(() -> info.comments.isEmpty());
        // Only the first progress step has a GradientDrawable background; the middle step does
        // not.
        assertTrue(detail.findViewById(R.id.complaint_fragmentlist_progress_front).getBackground() instanceof GradientDrawable);
        assertFalse(detail.findViewById(R.id.complaint_fragmentlist_progress_middle).getBackground() instanceof GradientDrawable);

        detail.onBackPressed();
        returnResult(list, detail);
        // After returning from the detail, with its notice row gone, read is false again.
        waitUntil(() -> !list.complaints.get(0).read);
        assertTrue(row(rows, 0).findViewById(R.id.complaint_listview_mask).performLongClick());
        confirm();
        // Passes whether the list ends up empty or now starts with another complaint.
        waitUntil(() -> list.complaints.isEmpty() || !list.complaints.get(0).complaintId.equals(newest.complaintId));
    }
}
