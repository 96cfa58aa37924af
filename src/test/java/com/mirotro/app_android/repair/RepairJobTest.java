package com.mirotro.app_android.repair;

import android.app.Activity;
import android.app.AlertDialog;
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
import com.mirotro.app_android.main.MainActivity;
import com.yuyh.library.imgsel.ui.ISListActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

import javax.imageio.ImageIO;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class RepairJobTest extends AppTestBase {

    @Test
    public void filesARepairFromTheHomeGrid() throws Exception {
        login(OWNER, PASSWORD);
        RepairListActivity list = fromHome("报修", RepairListActivity.class);
        click(list, R.id.common_titlebar_right_text);
        RepairAddActivity add = next(list, RepairAddActivity.class);

        click(add, R.id.repair_add_submit);
        assertEquals("请选择当前房屋!", toast());

        click(add, R.id.repair_add_house);
        RepairHouseActivity houses = next(add, RepairHouseActivity.class);
        waitUntil(() -> houses.houses.size() > 0);
        houses.listView.performItemClick(null, 0, 0);
        returnResult(add, houses);

        click(add, R.id.repair_add_type);
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        choose(1);
        click(add, R.id.repair_add_time);
        choose(0);
        attachPhoto(add, R.id.repair_add_recyclerview, R.id.repair_add_recyclerview_icon);
        click(add, R.id.repair_add_submit);
        assertEquals("请输入报修内容!", toast());

        type(add, R.id.repair_add_content, "厨房水管漏水");
        click(add, R.id.repair_add_submit);
        waitUntil(add::isFinishing);
        int before = list.repairs.size();
        returnResult(list, add);
        waitUntil(() -> list.repairs.size() > before);
        assertEquals("厨房水管漏水", list.repairs.get(0).description);
        assertEquals(1, list.repairs.get(0).cimageIdList.size());
    }

    // ---- helpers shared with the complaint job tests

    /** Taps the named cell of the home grid and starts the screen it opened. */
    public static <T extends Activity> T fromHome(String menu, Class<T> type) {
        MainActivity main = start(MainActivity.class);
        RecyclerView grid = main.findViewById(R.id.home_service_recyclerview);
        layout(grid);
        for (int i = 0; i < grid.getAdapter().getItemCount(); i++) {
            View cell = grid.findViewHolderForAdapterPosition(i).itemView;
            if (menu.equals(((TextView) cell.findViewById(R.id.all_service_gridview_item_text)).getText().toString())) {
                cell.findViewById(R.id.all_service_gridview_item_layout).performClick();
                return next(main, type);
            }
        }
        throw new AssertionError("no cell " + menu);
    }

    public static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    /** The row view the list shows at the position. */
    public static View row(ListView list, int position) {
        layout(list);
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    /** Hands the finished child's result to the activity that started it. */
    public static void returnResult(Activity caller, Activity child) {
        assertTrue(child.isFinishing());
        shadowOf(caller).receiveResult(child.getIntent(), shadowOf(child).getResultCode(),
                shadowOf(child).getResultIntent());
        ShadowLooper.idleMainLooper();
    }

    /** Picks the option at the position in the open options picker and confirms it. */
    public static void choose(int position) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        ListView options = (ListView) shadowOf(dialog).getView();
        options.performItemClick(null, position, position);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Confirms the app's CustomDialog that is showing. */
    public static void confirm() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.custom_dialog_sure).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Taps the add tile of the form's photo grid and returns a small real image from the image picker. */
    public static void attachPhoto(Activity form, int gridId, int iconId) throws Exception {
        RecyclerView grid = form.findViewById(gridId);
        layout(grid);
        ViewGroup tile = (ViewGroup) grid.findViewHolderForAdapterPosition(grid.getAdapter().getItemCount() - 1).itemView;
        assertTrue(tile.findViewById(iconId).performClick());
        Intent pick = shadowOf(form).getNextStartedActivityForResult().intent;
        assertEquals(ISListActivity.class.getName(), pick.getComponent().getClassName());
        File photo = new File(form.getCacheDir(), "photo" + System.nanoTime() + ".png");
        ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "png", photo);
        Intent result = new Intent().putStringArrayListExtra("result", new ArrayList<>(Collections.singletonList(photo.getPath())));
        shadowOf(form).receiveResult(pick, Activity.RESULT_OK, result);
        ShadowLooper.idleMainLooper();
    }
}
