/*
 * Covers two property services. Cash coupons are listed by state for a freshly registered resident
 * and exchanged for points, including a refusal when the points fall short. Release passes are
 * applied for through the form's checks in order and then opened in detail, and a family member is
 * refused a house. Each test logs in first, gives points through the test server where it needs
 * them, and moves between activities by clicking and passing results back.
 */
package com.mirotro.app_android.service;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;

import com.mirotro.app_android.AppTestBase;
import com.mirotro.app_android.R;
import com.mirotro.app_android.main.MainActivity;
import com.mirotro.app_android.repair.RepairHouseActivity;
import com.mirotro.app_android.util.PasswordUtil;
import com.mirotro.appweb.messages.RegisterMsg;
import com.mirotro.appweb.messages.RegisterMsgRsp;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;

import javax.imageio.ImageIO;

import static com.mirotro.app_android.pay.PayJobTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Property cash coupons (list, exchange) and release passes (apply, view). */
public class ServiceJobTest extends AppTestBase {

    /**
     * Builds a fresh row view from the adapter, with no convertView, and clicks its exchange
     * button, so the row need not be laid out or on screen.
     */
    static void tapExchange(ListView options, int position) {
        options.getAdapter().getView(position, null, options).findViewById(R.id.property_coupon_exchange_listview_exchange).performClick();
    }

    // From the home grid: a new resident's two coupons under 全部 and 未使用, none under 已使用.
    @Test
    public void listsCashCouponsByState() {
        // The phone is "139" plus nanoTime mod 10^8 padded to eight digits, so a nanoTime ending
        // 12345 gives "13900012345"; each run gets a new 11-digit account.
        String phone = "139" + String.format("%08d", System.nanoTime() % 100000000L);
        RegisterMsg register = new RegisterMsg();
        register.mobileNo = phone;
        // The first send carries an empty code and password; the code the test server then issued
        // for the phone is filled in and the request is resent with the encrypted password.
        register.checkCode = register.password = register.inviterId = "";
        send(register);
        register.checkCode = server.getIssuedCode(phone);
        register.password = PasswordUtil.encrypt(PASSWORD);
        assertEquals(1, ((RegisterMsgRsp) send(register)).status);
        // At 1000 points per 10 yuan, 3000 points pay exactly for the 10 and 20 yuan coupons
        // below.
        server.grantPoints(phone, 3000);
        login(phone, PASSWORD);
        cashCoupon(10);
        cashCoupon(20);

        PropertyCouponRecordAty coupons = fromHome(start(MainActivity.class), "物业现金券", PropertyCouponRecordAty.class);
        ListView all = rows(page(coupons, R.id.property_coupon_record_viewPager, 0), R.id.property_coupon_record_listview);
        assertEquals(2, all.getAdapter().getCount());
        // The 20 yuan coupon was exchanged last and heads the list, so the list is newest first.
        assertEquals("¥20", row(all, 0, R.id.property_coupon_record_listview_money));
        assertEquals(2, rows(page(coupons, R.id.property_coupon_record_viewPager, 1),
                R.id.property_coupon_record_listview).getAdapter().getCount());
        page(coupons, R.id.property_coupon_record_viewPager, 2);
        // FragmentPagerAdapter tags its pages "android:switcher:<pager id>:<position>", which
        // finds the page for the third tab.
        CashCouponRecordFragment used = (CashCouponRecordFragment) coupons.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.property_coupon_record_viewPager + ":2");
        // The empty view is attached only after the page's load finishes with no rows.
        waitUntil(() -> used.noDataView.getParent() != null);
        assertTrue("a pull-up on the empty list just finishes", used.refreshLayout.autoLoadmore());
        // The load-more on the empty list must start and then end at once, so the layout is not
        // left loading.
        assertFalse(used.refreshLayout.isLoading());
    }

    // A house must be chosen, the server refuses an exchange the points do not cover, then 10 yuan for 1000 points.
    @Test
    public void exchangesPointsForACashCoupon() {
        // 1000 points pay for the 10 yuan option and nothing larger.
        server.grantPoints(MEMBER, 1000);
        login(MEMBER, PASSWORD);
        PropertyCouponRecordAty coupons = start(PropertyCouponRecordAty.class);
        click(coupons, R.id.common_titlebar_right_text);
        PropertyCouponAty exchange = next(coupons, PropertyCouponAty.class);
        // Tapping waits until the points header has loaded, so the house check is what rejects the
        // first tap.
        waitUntil(() -> text(exchange.integralText).startsWith("我的积分:"));
        ListView options = exchange.findViewById(R.id.property_exchange_listview);
        tapExchange(options, 0);
        assertEquals("请选择当前房屋!", toast());

        click(exchange, R.id.property_exchange_coupon_house);
        pickHouse(exchange);
        tapExchange(options, 4); // 200 yuan = 20000 points
        // The server's refusal only shows a toast, and the exchange screen stays open.
        waitUntil(() -> ShadowToast.showedToast("积分不足"));
        assertFalse(exchange.isFinishing());
        tapExchange(options, 0);
        waitUntil(exchange::isFinishing);
        assertEquals("兑换成功", toast());
    }

    // From the home grid: the form's checks in order, then house, materials, reason, a photo and a time
    // slot; the new pass heads my list and opens in detail.
    @Test
    public void appliesForAndViewsAReleasePass() throws IOException {
        login(OWNER, PASSWORD);
        ReleaseStripActivity passes = fromHome(start(MainActivity.class), "放行条", ReleaseStripActivity.class);
        click(passes, R.id.common_titlebar_right_text);
        // The request is peeked, not taken, so next() can still find the started activity while
        // the test keeps the intent to deliver the form's result later.
        Intent addRequest = shadowOf(passes).peekNextStartedActivityForResult().intent;
        ReleaseStripAddActivity add = next(passes, ReleaseStripAddActivity.class);
        click(add, R.id.release_add_submit);
        assertEquals("请选择当前房屋!", toast());
        click(add, R.id.release_add_house);
        pickHouse(add);
        // The nanoTime suffix makes the materials unique, so a matching first row is this pass and
        // not an older one.
        String materials = "旧沙发" + System.nanoTime();
        type(add, R.id.release_add_material, materials);
        type(add, R.id.release_add_content, "搬家");
        click(add, R.id.release_add_submit);
        assertEquals("请添加图片!", toast());

        RecyclerView images = add.findViewById(R.id.release_add_recyclerview);
        // The photo grid fills asynchronously, so the test waits for a tile before clicking it;
        // the tile reuses the repair form's icon id.
        waitUntil(() -> images.getChildCount() > 0);
        images.getChildAt(0).findViewById(R.id.repair_add_recyclerview_icon).performClick();
        Intent imageRequest = shadowOf(add).peekNextStartedActivityForResult().intent;
        File photo = new File(add.getCacheDir(), "sofa.png");
        // An 8x8 PNG is written straight to the cache file that the faked picker result points at.
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", photo);
        shadowOf(add).receiveResult(imageRequest, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("result", new ArrayList<>(Collections.singletonList(photo.getPath()))));
        click(add, R.id.release_add_submit);
        assertEquals("请选择放行时间!", toast());
        click(add, R.id.release_add_time);
        // Picks the first offered time slot.
        pick(0);
        click(add, R.id.release_add_submit);
        waitUntil(add::isFinishing);

        // Result code 1 and the form's own result intent are handed back, so the pass list
        // reloads.
        shadowOf(passes).receiveResult(addRequest, 1, shadowOf(add).getResultIntent());
        ListView list = passes.findViewById(R.id.release_listview);
        waitUntil(() -> list.getAdapter() != null && row(list, 0, R.id.release_listview_material).equals(materials));
        list.performItemClick(null, 0, 0);
        ReleaseStripDetailActivity detail = next(passes, ReleaseStripDetailActivity.class);
        // The detail shows the picked house and the reason with its label prefix.
        assertEquals("阳光花园1栋-101", text(detail.findViewById(R.id.release_detail_house)));
        assertEquals("放行理由:搬家", text(detail.findViewById(R.id.release_detail_reason)));
        assertEquals(1, ((RecyclerView) detail.findViewById(R.id.release_detail_recyclerview)).getAdapter().getItemCount());
    }

    // Passes are for approved owners only: a family member cannot pick the house.
    @Test
    public void onlyAnOwnerMayApplyForAPass() {
        login(MEMBER, PASSWORD);
        ReleaseStripAddActivity add = start(ReleaseStripAddActivity.class);
        click(add, R.id.release_add_house);
        RepairHouseActivity houses = next(add, RepairHouseActivity.class);
        // A family member's pick of the first house is refused with a toast, and the picker stays
        // open.
        rows(houses.getWindow().getDecorView(), R.id.repair_house_listview).performItemClick(null, 0, 0);
        assertEquals("审核通过的业主才可以添加物品放行!", toast());
        assertFalse(houses.isFinishing());
    }
}
