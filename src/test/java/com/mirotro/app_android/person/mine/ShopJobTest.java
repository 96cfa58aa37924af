/*
 * Tests the points shop, cart, orders, coupons, points history, points gifts and mall under
 * Robolectric against the server. Accounts come from newAccount or newUser. Addresses and orders
 * are often seeded directly with send, and results are checked on screen, on the server, or in the
 * local cart DAO. List and grid rows are reached through row, which idles the looper and lays the
 * list out so its children exist. Tabbed screens are reached through fragment and list, which
 * match a fragment by its "type" argument. Cart badges are read from the QBadgeView placed beside
 * each cart button.
 */
package com.mirotro.app_android.person.mine;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.*;

import com.mirotro.app_android.AppTestBase;
import com.mirotro.app_android.R;
import com.mirotro.app_android.base.BaseApplication;
import com.mirotro.app_android.entity.GoodsBean;
import com.mirotro.app_android.login.PointPresentActivity;
import com.mirotro.app_android.main.MainActivity;
import com.mirotro.app_android.order.OrderDetailActivity;
import com.mirotro.app_android.order.OrderRecordActivity;
import com.mirotro.app_android.other.PhotoViewActivity;
import com.mirotro.app_android.person.AddressActivity;
import com.mirotro.app_android.person.cart.CartCounter;
import com.mirotro.app_android.util.PasswordUtil;
import com.mirotro.app_android.widget.MallWebActivity;
import com.mirotro.app_android.widget.NoDataView;
import com.mirotro.appweb.data.*;
import com.mirotro.appweb.messages.*;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.*;
import java.util.concurrent.TimeUnit;

import q.rorbin.badgeview.QBadgeView;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Points shop, cart, orders, coupons, points and the mall. */
public class ShopJobTest extends AppTestBase {

    /** The points-shop tab pages the gift goods; a tile opens the product, a detail image the viewer. */
    @Test
    public void browsesGiftGoodsAndProduct() {
        MainActivity main = start(MainActivity.class);
        click(main, R.id.main_tab_shop);
        RecyclerView grid = main.findViewById(R.id.shop_recyclerview);
        // The first page of gift goods holds 3 items.
        waitUntil(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 3);
        SmartRefreshLayout pages = main.findViewById(R.id.shop_smartrefreshlayout);
        // A load-more starts, but the second page is empty, so the count stays 3 and a further
        // load-more is refused.
        assertTrue(pages.autoLoadmore());
        waitUntil(() -> !pages.isLoading());
        assertEquals(3, grid.getAdapter().getItemCount());
        assertFalse("the second page was empty, so no more pages", pages.autoLoadmore());

        assertTrue(row(grid, 0).performClick());
        ProductActivity product = next(main, ProductActivity.class);
        // goods is set once the product detail has loaded.
        waitUntil(() -> product.goods != null);
        assertEquals("保温杯", text(product, R.id.product_header_title));
        LinearLayout details = product.findViewById(R.id.product_detail_linearlayout);
        // The last child of the detail layout is an image, and it opens the viewer with one
        // picture.
        assertTrue(details.getChildAt(details.getChildCount() - 1).performClick());
        PhotoViewActivity photo = next(product, PhotoViewActivity.class);
        assertEquals(1, photo.getIntent().getStringArrayListExtra("pictureList").size());
    }

    /** Add from the product, change counts, select and delete in the cart; the badge follows. */
    @Test
    public void cartAddsChangesSelectsAndDeletes() {
        // The cart is stored per user, so a fresh user starts with it empty.
        newUser();
        MainActivity main = start(MainActivity.class);
        click(main, R.id.home_integral);
        IntegralActivity integral = next(main, IntegralActivity.class);
        ProductActivity product = product(integral, 0);
        click(product, R.id.product_detail_add_cart);
        // Two adds of the same goods give a count of 2 on the badge.
        click(product, R.id.product_detail_add_cart);
        assertEquals("添加成功!", toast());
        View cartButton = integral.findViewById(R.id.integral_cart_layout);
        assertEquals(2, badge(cartButton));
        // Lays out the whole window so the badge gets a real size.
        layout(integral.getWindow().getDecorView());
        View badgeView = badgeView(cartButton);
        assertTrue("the badge is drawn over its button", badgeView.getWidth() > 0 && badgeView.getHeight() > 0);
        click(main, R.id.main_tab_shop);
        View shopCart = main.findViewById(R.id.shop_cart_layout);
        // The shop tab's badge shows the same count, from CartCounter.
        assertEquals("the shop tab counts the cart too", 2, badge(shopCart));

        click(integral, R.id.integral_cart_layout);
        CartActivity cart = next(integral, CartActivity.class);
        ListView list = cart.findViewById(R.id.cart_listview);
        clickIn(row(list, 0), R.id.cart_listview_add);
        clickIn(row(list, 0), R.id.cart_listview_add);
        // Two pluses and one minus take the count from 2 to 3, and both badges follow.
        clickIn(row(list, 0), R.id.cart_listview_sub);
        assertEquals(3, CartCounter.getCartCount());
        assertEquals(3, badge(cartButton));
        assertEquals(3, badge(shopCart));
        clickIn(row(list, 0), R.id.cart_listview_select);
        // Selecting the row puts its quantity, 3, into the checkout button.
        assertEquals("去结算(3)", text(cart, R.id.cart_buy));

        // Switches the cart into the mode in which selected rows are deleted.
        assertTrue(cart.titleBarView.getRightText().performClick());
        clickIn(row(list, 0), R.id.cart_listview_select);
        click(cart, R.id.cart_delete);
        assertEquals(0, CartCounter.getCartCount());
        assertEquals(0, badge(cartButton));
        // Deleting the only row brings the counter, the badge and the cart list to empty.
        assertTrue(cart.cartItems.isEmpty());
    }

    /** A second user on the phone with the same goods in the cart: their + and delete change their own row only. */
    @Test
    public void cartChangesOnlyTheSignedInUsersRow() {
        String first = newUser();
        // The first user adds the goods once, so their row holds 1.
        click(product(start(IntegralActivity.class), 0), R.id.product_detail_add_cart);
        String second = newUser();
        ProductActivity product = product(start(IntegralActivity.class), 0);
        click(product, R.id.product_detail_add_cart);
        click(product, R.id.product_detail_cart);
        CartActivity cart = next(product, CartActivity.class);
        // The second user's plus raises only their own row, to 2.
        clickIn(row(cart.findViewById(R.id.cart_listview), 0), R.id.cart_listview_add);
        Map<String, Integer> counts = new HashMap<>();
        // Maps each userId to its row's productNum. A user with two rows would keep only the last
        // one read.
        for (GoodsBean row : BaseApplication.getInstance().getDaoSession().getCartGoodsBeanDao().loadAll()) {
            counts.put(row.userId, row.productNum);
        }
        assertEquals(1, (int) counts.get(first));
        assertEquals(2, (int) counts.get(second));

        assertTrue(cart.titleBarView.getRightText().performClick());
        clickIn(row(cart.findViewById(R.id.cart_listview), 0), R.id.cart_listview_select);
        click(cart, R.id.cart_delete);
        List<GoodsBean> left = BaseApplication.getInstance().getDaoSession().getCartGoodsBeanDao().loadAll();
        assertEquals("deleting all of the second user's cart keeps the first user's row", 1, left.size());
        // The first user's row, with its count of 1, is untouched by the second user's delete.
        assertEquals(first, left.get(0).userId);
    }

    /** Buy now (address, delivery time) and order from the cart with a coupon; ordered items leave the cart. */
    @Test
    public void ordersBuyNowAndFromCart() {
        String[] account = newAccount("");
        login(account[0], PASSWORD);
        String userId = account[1];
        addAddress(userId);
        IntegralActivity integral = start(IntegralActivity.class);
        // Index 2 is the 80-point goods, so a new account's 100 points drop to 20 after buying it.
        ProductActivity product = product(integral, 2);

        click(product, R.id.product_detail_settlement);
        OrderActivity order = next(product, OrderActivity.class);
        waitUntil(() -> order.findViewById(R.id.order_address_layout).getVisibility() == View.VISIBLE);
        click(order, R.id.order_product_submit);
        // Submitting without a delivery time is refused on the device.
        assertEquals("请选择送货时间!", toast());
        pickTomorrowMorning(order);
        // Both delivery bounds lie in the future, and the end comes after the start.
        assertTrue(order.deliveryTime2 > order.deliveryTime1 && order.deliveryTime1 > System.currentTimeMillis());
        submit(order, R.id.order_product_submit);
        assertEquals("the 80 points are taken at once", 20, points(userId));
        // 20 plus 50 gives 70, exactly what the cart order costs after its coupon: 80 less 10,
        // leaving 0.
        server.grantPoints(account[0], 50);

        click(product, R.id.product_detail_add_cart);
        click(product, R.id.product_detail_cart);
        CartActivity cart = next(product, CartActivity.class);
        clickIn(row(cart.findViewById(R.id.cart_listview), 0), R.id.cart_listview_select);
        click(cart, R.id.cart_buy);
        OrderCartActivity cartOrder = next(cart, OrderCartActivity.class);
        click(cartOrder, R.id.cart_order_address_no);
        AddressActivity addresses = next(cartOrder, AddressActivity.class);
        ListView addressList = addresses.findViewById(R.id.address_listview);
        waitUntil(() -> addressList.getAdapter() != null);
        // Picking an address sets the list's result, which is then handed to the order screen with
        // result code 1.
        assertTrue(addressList.performItemClick(row(addressList, 0), 0, 0));
        shadowOf(cartOrder).receiveResult(addresses.getIntent(), 1, shadowOf(addresses).getResultIntent());
        assertEquals("收货人: 王五", text(cartOrder, R.id.cart_order_address_name));
        click(cartOrder, R.id.cart_order_coupon_layout);
        CouponActivity picker = next(cartOrder, CouponActivity.class);
        // Page 0 of the coupon screen lists coupons waiting to be received, and page 1 those
        // already received.
        ListView waiting = list(picker, 0, R.id.coupon_listview), claimed = list(picker, 1, R.id.coupon_listview);
        waitUntil(() -> waiting.getAdapter() != null);
        // Receiving the coupon moves it to page 1, where it can then be picked.
        clickIn(row(waiting, 0), R.id.coupon_listview_receive);
        waitUntil(() -> claimed.getAdapter() != null && claimed.getAdapter().getCount() == 1);
        assertTrue(claimed.performItemClick(row(claimed, 0), 0, 0));
        // The picked coupon goes back to the order screen with result code 2.
        shadowOf(cartOrder).receiveResult(picker.getIntent(), 2, shadowOf(picker).getResultIntent());
        submit(cartOrder, R.id.cart_order_product_submit);
        // Result code 2 from the cart order makes the cart finish and drop the ordered goods.
        shadowOf(cart).receiveResult(cartOrder.getIntent(), 2, shadowOf(cartOrder).getResultIntent());
        assertTrue(cart.isFinishing());
        assertEquals(0, CartCounter.getCartCount());
        assertEquals(0, badge(integral.findViewById(R.id.integral_cart_layout)));

        GetOrdersMsg all = new GetOrdersMsg();
        all.userId = userId;
        List<Order> orders = ((GetOrdersMsgRsp) send(all)).orderList;
        // The assertions expect the cart order first and the buy-now order second.
        assertEquals(2, orders.size());
        assertEquals("80 points less the 10 of the coupon", 70, orders.get(0).totalAmount, 0.001);
        assertEquals(80, orders.get(1).totalAmount, 0.001);
        assertEquals(0, points(userId));
        // Status 2 is the points-paid order awaiting delivery, as the assertion message says.
        assertEquals("paid in points, awaiting delivery", 2, orders.get(0).status);
    }

    /** A points order above the points held is refused by the server; the screen shows why and stays. */
    @Test
    public void orderBeyondThePointsHeldIsRefused() {
        addAddress(newUser());
        ProductActivity product = product(start(IntegralActivity.class), 0);
        click(product, R.id.product_detail_settlement);
        OrderActivity order = next(product, OrderActivity.class);
        waitUntil(() -> order.findViewById(R.id.order_address_layout).getVisibility() == View.VISIBLE);
        pickTomorrowMorning(order);
        click(order, R.id.order_product_submit);
        // The order is confirmed, and then the server refuses it and the screen shows the reason.
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.custom_dialog_sure).performClick());
        waitUntil(() -> ShadowToast.showedToast("积分不足"));
        assertFalse(order.isFinishing());
    }

    /** My orders by status tab and an order's detail. */
    @Test
    public void listsOrdersByStatusAndShowsDetail() {
        String userId = newUser();
        // Seeds one 80-point order directly on the server.
        Order placed = placeOrder(userId, addAddress(userId));
        MainActivity main = profile();
        click(main, R.id.person_order);
        OrderRecordActivity records = next(main, OrderRecordActivity.class);
        int[] counts = new int[5];
        for (int tab = 0; tab < 5; tab++) {
            ListView list = list(records, tab, R.id.order_record_listview);
            // Each tab either fills its adapter or shows the no-data view. A null adapter counts
            // as 0 orders.
            waitUntil(() -> list.getAdapter() != null || isEmptyShown(list));
            counts[tab] = list.getAdapter() == null ? 0 : list.getAdapter().getCount();
        }
        // A paid points order appears under "all" and under "awaiting delivery".
        assertArrayEquals("all, awaiting payment, delivery, receipt, done", new int[]{1, 0, 1, 0, 0}, counts);

        ListView all = list(records, 0, R.id.order_record_listview);
        assertTrue(all.performItemClick(row(all, 0), 0, 0));
        OrderDetailActivity detail = next(records, OrderDetailActivity.class);
        // The order number shown ends with the server's orderId.
        waitUntil(() -> text(detail, R.id.order_detail_number).endsWith(placed.orderId));
        assertEquals("收货人: 王五", text(detail, R.id.order_detail_address_name));
        assertEquals("80", text(detail, R.id.order_detail_integral));
    }

    /** Deleting an order in my orders removes it from the list and the server; another user's order is refused. */
    @Test
    public void deletesAnOrder() {
        String[] account = newAccount("");
        // The extra 100 points make 200, enough for two 80-point orders.
        server.grantPoints(account[0], 100);
        login(account[0], PASSWORD);
        String addressId = addAddress(account[1]);
        placeOrder(account[1], addressId);
        placeOrder(account[1], addressId);
        GetOrdersMsg mine = new GetOrdersMsg();
        mine.userId = account[1];
        // The server's order list is saved before the delete, so the surviving order can be
        // identified after it.
        List<Order> shown = ((GetOrdersMsgRsp) send(mine)).orderList;
        MainActivity main = profile();
        click(main, R.id.person_order);
        OrderRecordActivity records = next(main, OrderRecordActivity.class);
        ListView all = list(records, 0, R.id.order_record_listview);
        ListView awaitingDelivery = list(records, 2, R.id.order_record_listview);
        waitUntil(() -> all.getAdapter() != null && all.getAdapter().getCount() == 2 && awaitingDelivery.getAdapter() != null);
        clickIn(row(all, 0), R.id.order_record_listview_delete);
        // Deleting from the "all" tab also updates the delivery tab.
        waitUntil(() -> all.getAdapter().getCount() == 1 && awaitingDelivery.getAdapter().getCount() == 1);
        List<Order> left = ((GetOrdersMsgRsp) send(mine)).orderList;
        assertEquals(1, left.size());
        // Row 0 is the first order in the server's list, so the second one is the order that
        // survives.
        assertEquals("the first row went, the second stays", shown.get(1).orderId, left.get(0).orderId);

        DeleteOrderMsg other = new DeleteOrderMsg();
        other.userId = newAccount("")[1];
        other.orderId = left.get(0).orderId;
        // A delete from a different user gets status 0, and the order stays on the server.
        assertEquals(0, ((DeleteOrderMsgRsp) send(other)).status);
        assertEquals(1, ((GetOrdersMsgRsp) send(mine)).orderList.size());
    }

    /** A new user's coupon waits to be received, is received and then shows as received. */
    @Test
    public void receivesCouponsAndShowsThemByState() {
        newUser();
        MainActivity main = profile();
        click(main, R.id.person_coupon_layout);
        CouponActivity coupons = next(main, CouponActivity.class);
        ListView waiting = list(coupons, 0, R.id.coupon_listview), received = list(coupons, 1, R.id.coupon_listview);
        // Only the waiting tab has a coupon, while the received tab and page 2 show the no-data
        // view.
        waitUntil(() -> waiting.getAdapter() != null && isEmptyShown(received) && isEmptyShown(list(coupons, 2, R.id.coupon_listview)));
        assertEquals(1, waiting.getAdapter().getCount());

        clickIn(row(waiting, 0), R.id.coupon_listview_receive);
        waitUntil(() -> received.getAdapter() != null && received.getAdapter().getCount() == 1);
        assertEquals("领取成功", toast());
        // Once received, the coupon leaves the waiting list.
        assertEquals(0, waiting.getAdapter().getCount());
    }

    /** Points earned and spent, each in its tab. */
    @Test
    public void showsPointsEarnedAndSpent() {
        String userId = newUser();
        PointPresentedMsg gift = new PointPresentedMsg();
        gift.presentedUserId = userId;
        gift.receiveMobileNo = OWNER;
        gift.point = 30;
        // A server-side gift of 30 points from this user to OWNER. Status 1 is the accepted reply.
        assertEquals(1, ((PointPresentedMsgRsp) send(gift)).status);

        MainActivity main = profile();
        click(main, R.id.person_integarl_layout);
        IntegralDetailActivity history = next(main, IntegralDetailActivity.class);
        IntegralDetailFragment earned = (IntegralDetailFragment) fragment(history, 0);
        IntegralDetailFragment spent = (IntegralDetailFragment) fragment(history, 1);
        waitUntil(() -> earned.integralDetails.size() == 1 && spent.integralDetails.size() == 1);
        // The earned tab shows the 100 sign-up points.
        assertEquals(100, earned.integralDetails.get(0).addPoints);
        assertEquals(30, spent.integralDetails.get(0).addPoints);
        // The gift appears in the spent tab as 30 points with type 1.
        assertEquals(1, spent.integralDetails.get(0).type);
    }

    /** Give points to another phone; more than held is refused before anything is sent. */
    @Test
    public void givesPointsToAnotherPhone() {
        String userId = newUser();
        MainActivity main = profile();
        waitUntil(() -> text(main, R.id.person_tv_integarl).equals("100"));
        click(main, R.id.person_tv_giving);
        PointPresentActivity present = next(main, PointPresentActivity.class);
        type(present, R.id.edit_phone, "13999999999");
        // 101 is more than the 100 points held, so the refusal is read at once, before any
        // request.
        type(present, R.id.edit_present, "101");
        click(present, R.id.new_change);
        assertEquals("积分不足", toast());
        type(present, R.id.edit_present, "30");
        click(present, R.id.new_change);
        // A phone with no account is refused by the server.
        waitUntil(() -> ShadowToast.showedToast("对方未注册"));
        type(present, R.id.edit_phone, OWNER);
        click(present, R.id.new_change);
        waitUntil(present::isFinishing);
        assertEquals("赠送成功", toast());
        // 100 less the 30 given leaves 70.
        assertEquals(70, points(userId));
    }

    /** The mall tab opens the mall page signed in: the reply's mobile number and password are posted over https, out of the address. */
    @Test
    public void opensMallSignedIn() {
        login(OWNER, PASSWORD);
        MainActivity main = start(MainActivity.class);
        // The mall tab shows only when the server's shop setting turns it on.
        assertEquals("the server's shop setting shows the mall tab", View.VISIBLE, main.findViewById(R.id.main_tab_mall).getVisibility());
        click(main, R.id.main_tab_mall);
        waitUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        MallWebActivity mall = next(main, MallWebActivity.class);
        assertEquals("https://shop.example/", mall.getIntent().getStringExtra("url"));
        String form = mall.getIntent().getStringExtra("postData");
        // The password is posted in the form PasswordUtil.encrypt gives. The assertion message
        // prints the whole form when the check fails.
        assertTrue(form, form.contains("mobileNo=" + OWNER) && form.contains("password=" + PasswordUtil.encrypt(PASSWORD)));
    }

    // --- helpers

    private static MainActivity profile() {
        MainActivity main = start(MainActivity.class);
        click(main, R.id.main_tab_profile);
        return main;
    }

    /** Registers a fresh phone number (100 points, one coupon to receive) and logs it in; returns the userId. */
    private static String newUser() {
        String[] account = newAccount("");
        // Index 0 of newAccount's result is the phone and index 1 the userId.
        login(account[0], PASSWORD);
        return account[1];
    }

    /** The user's default delivery address, stored on the server; returns its id. */
    private static String addAddress(String userId) {
        UpdateDeliveryAddressMsg msg = new UpdateDeliveryAddressMsg();
        msg.userId = userId;
        DeliveryAddress a = msg.deliveryAddress = new DeliveryAddress();
        // Chained assignments: addressId and postCode are both empty, and later mobileNo and
        // address share one number.
        a.addressId = a.postCode = "";
        a.userId = userId;
        a.commId = "C1";
        a.areaId = "A3";
        a.receiver = "王五";
        a.mobileNo = a.address = "13900000000";
        // Status 1 is the server's accepted reply.
        assertEquals(1, ((UpdateDeliveryAddressMsgRsp) send(msg)).status);
        GetDeliveryAddressesMsg list = new GetDeliveryAddressesMsg();
        list.userId = userId;
        // Callers pass fresh users, so the first address listed is the one just added.
        return ((GetDeliveryAddressesMsgRsp) send(list)).deliveryAddressesList.get(0).addressId;
    }

    /** A points order for the 80-point goods (its points are taken at once). */
    private static Order placeOrder(String userId, String addressId) {
        GetGiftGoodsMsg shop = new GetGiftGoodsMsg();
        shop.userId = userId;
        // Index 2 of the gift goods is the 80-point item that the tests' point counts rely on.
        Goods goods = ((GetGiftGoodsMsgRsp) send(shop)).goodsList.get(2);
        OrderItem item = new OrderItem();
        item.goodId = goods.goodsId;
        item.quantity = 1;
        Order order = new Order();
        order.userId = userId;
        order.orderType = 1;
        order.deliverAddrId = addressId;
        order.itemList = new ArrayList<>(Collections.singletonList(item));
        AddOrderMsg msg = new AddOrderMsg();
        msg.userId = userId;
        msg.order = order;
        msg.couponId = msg.commId = "";
        AddOrderMsgRsp rsp = (AddOrderMsgRsp) send(msg);
        assertEquals(1, rsp.status);
        // The returned Order carries the id the server assigned, for later matching on screen.
        order.orderId = rsp.orderId;
        return order;
    }

    /** Opens the i-th gift goods of the points screen and waits for its detail. */
    private static ProductActivity product(IntegralActivity integral, int i) {
        RecyclerView grid = integral.findViewById(R.id.integral_recyclerview);
        // Waits until all three gift goods are loaded, so any index up to 2 exists.
        waitUntil(() -> integral.goodsList.size() == 3);
        assertTrue(row(grid, i).performClick());
        ProductActivity product = next(integral, ProductActivity.class);
        waitUntil(() -> product.goods != null);
        return product;
    }

    /** Lays the list out as a frame would and returns its i-th row. */
    private static View row(ViewGroup list, int i) {
        // Idles 100 ms of looper time and then lays the list out, so the children for the loaded
        // rows exist. getChildAt returns null for an index with no child.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        layout(list);
        return list.getChildAt(i);
    }

    private static void clickIn(View row, int id) {
        assertTrue(row.findViewById(id).performClick());
        ShadowLooper.idleMainLooper();
    }

    private static Fragment fragment(AppCompatActivity activity, int page) {
        ShadowLooper.idleMainLooper();
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // Fragments without arguments, or without "type" (read as -1), never match a page.
            if (f.getArguments() != null && f.getArguments().getInt("type", -1) == page) {
                return f;
            }
        }
        // Fails the test when no fragment carries the requested page.
        throw new AssertionError("no page " + page);
    }

    private static ListView list(AppCompatActivity activity, int page, int id) {
        return fragment(activity, page).getView().findViewById(id);
    }

    /** The no-data overlay sits beside the list in the same frame once a load found nothing. */
    private static boolean isEmptyShown(View list) {
        // Walks up from the list through every ancestor, checking the siblings at each level, so a
        // NoDataView anywhere up the chain counts. Returns false only at the root.
        for (View v = list; v.getParent() instanceof ViewGroup; v = (View) v.getParent()) {
            ViewGroup frame = (ViewGroup) v.getParent();
            for (int i = 0; i < frame.getChildCount(); i++) {
                if (frame.getChildAt(i) instanceof NoDataView) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The badge that bindTarget put beside the view. */
    private static QBadgeView badgeView(View target) {
        // Assumes bindTarget placed the badge as the second child of the target's parent.
        return (QBadgeView) ((ViewGroup) target.getParent()).getChildAt(1);
    }

    private static int badge(View target) {
        return badgeView(target).getBadgeNumber();
    }

    private static void pickTomorrowMorning(OrderActivity order) {
        click(order, R.id.order_select_time);
        Dialog times = ShadowDialog.getLatestDialog();
        // Picks the second date, the first time slot and then OK, in that order, since OK confirms
        // what is selected.
        for (int id : new int[]{R.id.select_delivery_time_date2, R.id.select_delivery_time1, R.id.select_delivery_time_dialog_ok}) {
            assertTrue(times.findViewById(id).performClick());
        }
    }

    private static void submit(Activity order, int button) {
        click(order, button);
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.custom_dialog_sure).performClick());
        waitUntil(order::isFinishing);
        assertEquals("下单成功!", toast());
        // Result code 2 is what the caller, the cart, acts on to clear the ordered goods.
        assertEquals(2, shadowOf(order).getResultCode());
    }
}
