/*
 * Covers paying property fees, reading fee and prepaid-balance records, and prepaying plans
 * through the app's payment screens. Shared helpers read ViewPager pages by their
 * FragmentPagerAdapter tag, wait for lists to fill and read rows through the adapter. They also
 * answer the house picker and coupon picker by feeding their result intents back. installWeChat
 * registers a package and a provider that the WeChat SDK accepts, and every provider query is
 * recorded in WeChat.requests. miniProgram turns the last recorded request into a Uri whose query
 * holds the order fields. poll replays the payment-status check on a fresh PaySelectActivity.
 */
package com.mirotro.app_android.pay;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.database.Cursor;
import android.net.Uri;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ListView;

import com.mirotro.app_android.AppTestBase;
import com.mirotro.app_android.R;
import com.mirotro.app_android.dialog.PropertyRecordDialog;
import com.mirotro.app_android.main.MainActivity;
import com.mirotro.app_android.person.mine.PayActivity;
import com.mirotro.app_android.person.mine.PrepaymentActivity;
import com.mirotro.app_android.propertypay.PropertyPayActivity;
import com.mirotro.app_android.repair.RepairHouseActivity;
import com.mirotro.app_android.service.PropertyCouponRecordAty;
import com.mirotro.app_android.widget.MallWebActivity;
import com.mirotro.appweb.messages.AddCashCouponMsg;
import com.mirotro.appweb.messages.AddCashCouponMsgRsp;
import com.mirotro.appweb.messages.WGFGetOverdueFeesMsg;
import com.mirotro.appweb.messages.WGFGetOverdueFeesMsgRsp;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Property fees (pay, offline, records), prepaid balance and prepayment. */
public class PayJobTest extends AppTestBase {

    /** WeChat as its SDK finds it: the package signed as WeChat, and its provider, which records each request. */
    public static class WeChat extends ContentProvider {
        /**
         * The list is static because Robolectric creates the provider instance, and the tests read
         * the requests without holding that instance.
         */
        static final List<String[]> requests = new ArrayList<>();

        @Override public boolean onCreate() { return true; }
        /**
         * Only the selection arguments are kept; returning a null cursor is enough for the SDK
         * call to go through.
         */
        @Override public Cursor query(Uri uri, String[] p, String s, String[] args, String o) { requests.add(args); return null; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues v) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    static void installWeChat() throws Exception {
        // The SDK's expected signature is read by reflection so the package installed below
        // carries exactly the signature the SDK checks for.
        Field sig = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE");
        sig.setAccessible(true);
        PackageInfo wx = new PackageInfo();
        wx.packageName = "com.tencent.mm";
        wx.applicationInfo = new ApplicationInfo();
        wx.applicationInfo.packageName = wx.packageName;
        wx.signatures = new Signature[] {new Signature((String) sig.get(null))};
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wx);
        // The provider is registered under the authority the SDK queries, so its requests land in
        // query above.
        Robolectric.setupContentProvider(WeChat.class, "com.tencent.mm.sdk.comm.provider");
        // Clearing after setup keeps requests from earlier tests out of what miniProgram reads.
        WeChat.requests.clear();
    }

    /** The mini-program page WeChat was asked to open (query args: appId, userName, path, ...). */
    static Uri miniProgram() {
        waitUntil(() -> !WeChat.requests.isEmpty());
        // Prefixing the path with a scheme and host lets Uri parse its query, so a path like
        // p?trxamt=175.50 yields trxamt 175.50 through getQueryParameter.
        return Uri.parse("wx://mp/" + WeChat.requests.get(WeChat.requests.size() - 1)[2]);
    }

    /** Exchanges the logged-in user's points for a cash coupon. */
    public static void cashCoupon(double amount) {
        AddCashCouponMsg exchange = new AddCashCouponMsg();
        exchange.userId = userId();
        exchange.amount = amount;
        exchange.commId = "C1";
        // The exchange goes straight to the server and must return status 1 before the payment
        // screens list the coupon.
        assertEquals(1, PayJobTest.<AddCashCouponMsgRsp>send(exchange).status);
    }

    /** The view of a ViewPager's page (FragmentPagerAdapter) once it exists. */
    public static View page(FragmentActivity activity, int pager, int position) {
        // FragmentPagerAdapter tags each page with the pager's view id and the position, so page 1
        // of the fee pager is found under android:switcher:<pager id>:1.
        String tag = "android:switcher:" + pager + ":" + position;
        waitUntil(() -> activity.getSupportFragmentManager().findFragmentByTag(tag) != null);
        return activity.getSupportFragmentManager().findFragmentByTag(tag).getView();
    }

    /** A list once its first load has filled it. */
    public static ListView rows(View root, int id) {
        ListView list = root.findViewById(id);
        // A list counts as loaded only once its adapter exists and holds at least one row, which
        // is why empty lists cannot be read through this helper.
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        return list;
    }

    public static String row(ListView list, int position, int id) {
        // Each call builds a fresh row view with no recycled view, so rows that are off screen can
        // be read too.
        return text(list.getAdapter().getView(position, null, list).findViewById(id));
    }

    /** Picks the first house in the house picker the screen has opened, and hands it back. */
    public static void pickHouse(Activity from) {
        // Peeking leaves the started activity in place for next, while keeping the request intent
        // needed to deliver the result.
        Intent request = shadowOf(from).peekNextStartedActivityForResult().intent;
        RepairHouseActivity houses = next(from, RepairHouseActivity.class);
        rows(houses.getWindow().getDecorView(), R.id.repair_house_listview).performItemClick(null, 0, 0);
        // The picker's result intent is delivered back with result code 1, as onActivityResult
        // would receive it.
        shadowOf(from).receiveResult(request, 1, shadowOf(houses).getResultIntent());
    }

    static Dialog feeDialog(ListView fees, int position) {
        // performItemClick runs the list's item listener for that position without needing a row
        // view.
        fees.performItemClick(null, position, 0);
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof PropertyRecordDialog);
        return ShadowDialog.getLatestDialog();
    }

    /** The payment status poll, as it runs once Alipay reports a payment; it closes the screen with its answer. */
    static void poll(Intent intent) {
        // Resetting first means the toast read afterwards comes from this poll alone.
        ShadowToast.reset();
        // A new screen is built from the same intent each time, so each poll asks the server
        // afresh.
        ActivityController<PaySelectActivity> screen = Robolectric.buildActivity(PaySelectActivity.class, intent).setup();
        screen.get().startPolling();
        // The poll is over once the screen finishes itself; destroying it afterwards frees the
        // screen before the next poll.
        waitUntil(screen.get()::isFinishing);
        screen.destroy();
    }

    // From the home grid: the fee's detail, a cash coupon picked, WeChat mini-program and Alipay page built
    // from the server's order, and the poll: unpaid until the payment is marked.
    @Test
    public void paysAnOverdueFeeWithACashCoupon() throws Exception {
        // The member gets 1000 points first so that the 10-unit coupon exchange can succeed.
        server.grantPoints(MEMBER, 1000);
        login(MEMBER, PASSWORD);
        cashCoupon(10);
        installWeChat();

        PropertyPayActivity fees = fromHome(start(MainActivity.class), "物业缴费", PropertyPayActivity.class);
        // Page 1 of the fee pager holds the due fees, and its first row opens the detail dialog.
        Dialog detail = feeDialog(rows(page(fees, R.id.property_pay_viewPager, 1), R.id.property_own_listView), 0);
        detail.findViewById(R.id.property_record_pay).performClick();
        PaySelectActivity pay = next(fees, PaySelectActivity.class);
        assertEquals("185.5元", text(pay.priceText));

        click(pay, R.id.pay_select_property_coupon);
        Dialog coupons = ShadowDialog.getLatestDialog();
        ((ListView) coupons.findViewById(R.id.property_coupon_listview)).performItemClick(null, 0, 0);
        // The coupon list click starts the picker for a result, captured here before the picker is
        // opened.
        Intent request = shadowOf(pay).peekNextStartedActivityForResult().intent;
        PropertyCouponRecordAty picker = next(pay, PropertyCouponRecordAty.class);
        rows(page(picker, R.id.property_coupon_record_viewPager, 1), R.id.property_coupon_record_listview)
                .performItemClick(null, 0, 0);
        assertTrue(picker.isFinishing());
        shadowOf(pay).receiveResult(request, 1, shadowOf(picker).getResultIntent());
        coupons.findViewById(R.id.property_coupon_ok).performClick();
        // The coupon's 10 is taken off the fee: 185.5 − 10 = 175.5.
        assertEquals("185.5-10=175.5元", text(pay.priceText));

        click(pay, R.id.pay_select_pay); // WeChat is preselected
        Uri wx = miniProgram();
        // The order sum carries two decimals, so 175.5 becomes "175.50".
        assertEquals("175.50", wx.getQueryParameter("trxamt"));
        assertEquals("SZ0001", wx.getQueryParameter("commCode"));

        // A second screen from the same intent tries Alipay, because the first screen has already
        // sent its WeChat order.
        PaySelectActivity alipay = start(PaySelectActivity.class, pay.getIntent());
        click(alipay, R.id.pay_select_alipay);
        click(alipay, R.id.pay_select_pay);
        waitUntil(() -> shadowOf(alipay).peekNextStartedActivity() != null);
        Intent web = shadowOf(alipay).getNextStartedActivity();
        assertEquals(MallWebActivity.class.getName(), web.getComponent().getClassName());
        String page = web.getStringExtra("url");
        // The Alipay route opens the web screen on an order page served by the API host, whose
        // name starts with PO.
        assertTrue(page, page.matches("http://api\\.service\\.example:8082/APP-web/file/PO\\w+\\.html"));

        // Before the order is marked the poll reports it unpaid; after marking it by its reqsn the
        // same poll reports success.
        poll(pay.getIntent());
        assertEquals("未支付", ShadowToast.getTextOfLatestToast());
        assertTrue(server.markPaid(wx.getQueryParameter("reqsn")));
        poll(pay.getIntent());
        assertTrue(ShadowToast.showedToast("支付成功"));
    }

    // "线下支付" on a fee's detail, confirmed: the office is told; the fee stays due.
    @Test
    public void declaresAnOfflinePayment() {
        login(OWNER, PASSWORD);
        PropertyPayActivity fees = start(PropertyPayActivity.class);
        ListView due = rows(page(fees, R.id.property_pay_viewPager, 1), R.id.property_own_listView);
        // The first due fee's period is kept so the server's answer can be matched to this fee.
        String period = row(due, 0, R.id.pay_listview_remark);
        feeDialog(due, 0).findViewById(R.id.property_record_offline).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.custom_dialog_sure).performClick();
        WGFGetOverdueFeesMsg query = new WGFGetOverdueFeesMsg();
        query.userId = userId();
        // The declaration is confirmed once the server lists that period with paySource 3.
        waitUntil(() -> PayJobTest.<WGFGetOverdueFeesMsgRsp>send(query).feeList.stream()
                .anyMatch(fee -> fee.peroidName.equals(period) && fee.paySource == 3));
    }

    // The payment records tab and a record's read-only detail.
    @Test
    public void showsPaidFeeRecords() {
        login(OWNER, PASSWORD);
        PropertyPayActivity fees = start(PropertyPayActivity.class);
        ListView paid = rows(page(fees, R.id.property_pay_viewPager, 0), R.id.property_pay_listView);
        int seeded = 0;
        while (!row(paid, seeded, R.id.pay_listview_remark).equals("2024年3月")) seeded++;
        assertEquals("¥ 185.5", row(paid, seeded, R.id.pay_listview_money));
        Dialog detail = feeDialog(paid, seeded);
        // A paid fee's detail shows two record entries and hides the pay button.
        assertEquals(2, ((ListView) detail.findViewById(R.id.property_record_listview)).getAdapter().getCount());
        assertEquals(View.GONE, detail.findViewById(R.id.property_record_pay).getVisibility());
        // The offline button acts as the confirm button on a paid fee, so clicking it closes the
        // dialog.
        detail.findViewById(R.id.property_record_offline).performClick(); // "确定"
        assertFalse(detail.isShowing());
    }

    // From the profile tab: balance and the top-up / deduction records.
    @Test
    public void showsPrepaidBalanceAndRecords() {
        login(OWNER, PASSWORD);
        MainActivity main = start(MainActivity.class);
        click(main, R.id.main_tab_profile);
        click(main, R.id.person_pay_layout);
        PayActivity pay = next(main, PayActivity.class);
        // The balance text is loaded asynchronously, so the exact value is compared only once it
        // has arrived.
        waitUntil(() -> text(pay.findViewById(R.id.pay_money)).startsWith("余额"));
        assertEquals("余额:¥400", text(pay.findViewById(R.id.pay_money)));
        // The top-up of 600 on page 0 and the deduction of 200 on page 1 agree with the balance:
        // 600 − 200 = 400.
        assertEquals("¥ 600", row(rows(page(pay, R.id.pay_viewPager, 0), R.id.pay_fragment_listview), 0, R.id.pay_listview_money));
        assertEquals("¥ 200", row(rows(page(pay, R.id.pay_viewPager, 1), R.id.pay_fragment_listview), 0, R.id.pay_listview_money));
    }

    // House, plan (from the server's patterns), total and points rebate, then the WeChat order for that sum.
    @Test
    public void prepaysAPlan() throws Exception {
        login(OWNER, PASSWORD);
        installWeChat();
        PayActivity balance = start(PayActivity.class);
        click(balance, R.id.common_titlebar_right_text);
        PrepaymentActivity prepay = next(balance, PrepaymentActivity.class);
        click(prepay, R.id.prepayment_next);
        // Going on before a house is picked is refused with a toast.
        assertEquals("请选择需要预缴费的房屋!", toast());

        click(prepay, R.id.prepayment_house_layout);
        pickHouse(prepay);
        waitUntil(() -> prepay.findViewById(R.id.prepayment_time_layout).getVisibility() == View.VISIBLE);
        // Picking a house shows the plan choice and a starting sum of 450; choosing plan index 2
        // raises it to 1800.
        assertEquals("450", text(prepay.findViewById(R.id.prepayment_money)));
        click(prepay, R.id.prepayment_time_layout);
        pick(2);
        assertEquals("1800", text(prepay.findViewById(R.id.prepayment_money)));
        click(prepay, R.id.prepayment_house_layout);
        pickHouse(prepay);
        // Picking the house again brings the sum back to 450.
        waitUntil(() -> text(prepay.findViewById(R.id.prepayment_money)).equals("450"));
        click(prepay, R.id.prepayment_time_layout);
        assertEquals("the house picked again lists each plan once", 3,
                ((ListView) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView()).getCount());
        pick(2);
        // The rebate is the sum times the rate times 100 points per yuan: 1800 × 5.0% × 100 =
        // 9000.
        assertEquals("返现积分:1800元 × 5.0% × 100 = 9000(1元 = 100积分)", text(prepay.findViewById(R.id.prepayment_integral)));

        click(prepay, R.id.prepayment_next);
        PaySelectActivity pay = next(prepay, PaySelectActivity.class);
        assertEquals("1800元", text(pay.priceText));
        click(pay, R.id.pay_select_pay);
        Uri wx = miniProgram();
        assertEquals("1800.00", wx.getQueryParameter("trxamt"));
        // The points are read before the order is marked, so the check below sees exactly the 9000
        // rebate added by the payment.
        int before = points(userId());
        assertTrue(server.markPaid(wx.getQueryParameter("reqsn")));
        assertEquals("the plan's rebate comes once it is paid", before + 9000, points(userId()));
    }

}
