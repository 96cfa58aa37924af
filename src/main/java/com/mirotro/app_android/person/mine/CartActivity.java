/*
 * Shows the current user's cart rows from the local DAO table and keeps two bottom bars in step
 * with per-row flags: a pay bar driven by sumSelect and a delete bar driven by editSelect, chosen
 * by isEditing. loadCartItems reloads rows into the cartItems list the adapter holds. Every
 * selection change ends in refreshSelectionState, which recomputes counts, totals and all-select
 * icons and caches the all-selected flags that the all-select buttons invert. Checkout passes the
 * selected rows to OrderCartActivity, a successful order returns through onActivityResult, and
 * CartNumberEvent posts trigger reloads.
 */
package com.mirotro.app_android.person.mine;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.mirotro.app_android.R;
import com.mirotro.app_android.activity.BaseHeadActivity;
import com.mirotro.app_android.event.CartNumberEvent;
import com.mirotro.app_android.base.BaseApplication;
import com.mirotro.app_android.entity.GoodsBean;
import com.mirotro.app_android.gen.CartGoodsBeanDao;
import com.mirotro.app_android.gen.DaoSession;
import com.mirotro.app_android.person.mine.adapter.CartListAdapter;
import com.mirotro.app_android.util.MoneyFormat;
import com.mirotro.app_android.util.SpUtil;
import com.mirotro.app_android.util.ToastUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CartActivity extends BaseHeadActivity implements View.OnClickListener {

    @Override
    public int getLayoutResource() {
        return R.layout.activity_cart;
    }

    private ListView listView;
    LinearLayout buyLayout;
    private LinearLayout allSelectLayout;
    private ImageView allSelectImage;
    private TextView sumPriceText, buyText;
    CartListAdapter adapter;

    private DaoSession daoSession;
    private CartGoodsBeanDao cartGoodsDao;
    List<GoodsBean> cartItems = new ArrayList<>(); // 必须new，否则adapter中的list不会和这个地方的数据源同步

    /**
     * Selects which bar refreshSelectionState recomputes; it is only read in this class.
     */
    boolean isEditing;

    /*******
     * 编辑相关
     *******/
    LinearLayout deleteLayout;
    private LinearLayout allSelectDeleteLayout;
    private ImageView allSelectDeleteImage;
    private TextView deleteText;

    /**
     * Cached by the last refreshSelectionState; the all-select buttons set every row to the
     * negation, so these must be current before those clicks.
     */
    private boolean isAllPaySelected, isAllDeleteSelected;

    @Override
    protected void setContentView() {

        // Guarded because EventBus throws when the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // Preset so the opener receives result code 1 with refresh=true however the cart closes.
        Intent data = new Intent();
        data.putExtra("refresh", true);
        setResult(1, data);

        // Views must exist before loadCartItems, which also calls refreshSelectionState on them.
        initView();

        loadCartItems();
    }

    private void initView() {
        listView = findViewById(R.id.cart_listview);
        buyLayout = findViewById(R.id.cart_buy_layout);
        allSelectLayout = findViewById(R.id.cart_all_select);
        allSelectImage = findViewById(R.id.cart_all_select_image);
        sumPriceText = findViewById(R.id.cart_sum_price);
        buyText = findViewById(R.id.cart_buy);

        allSelectLayout.setOnClickListener(this);
        buyText.setOnClickListener(this);

        deleteLayout = findViewById(R.id.cart_delete_layout);
        allSelectDeleteLayout = findViewById(R.id.cart_all_select_delete);
        allSelectDeleteImage = findViewById(R.id.cart_all_select_delete_image);
        deleteText = findViewById(R.id.cart_delete);

        allSelectDeleteLayout.setOnClickListener(this);
        deleteText.setOnClickListener(this);


        listView.setOnItemClickListener(new CartItemClickListener(this));
    }


    private void loadCartItems(){

        daoSession = BaseApplication.getInstance().getDaoSession();
        cartGoodsDao = daoSession.getCartGoodsBeanDao();
        // 过滤当前用户
        List<GoodsBean> cartGoodsBeanList = cartGoodsDao.queryBuilder()
                .where(CartGoodsBeanDao.Properties.UserId.eq(SpUtil.get(this, "userId", "")))
                .list();

        // Clearing first makes rows removed from the table vanish on reload, while the adapter
        // keeps reading the same list object.
        cartItems.clear();
        cartItems.addAll(cartGoodsBeanList);

        if (cartItems != null && cartItems.size() > 0) {

            noDataView.removeNoDataView();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            } else {
                // Built only on the first non-empty load; later loads just notify it.
                adapter = new CartListAdapter(this, cartItems);
                listView.setAdapter(adapter);
                adapter.setOnCartChangedListener(new CartSelectionListener(this));
                adapter.setOnItemClickListener(new CartItemListener(this));
            }


            // Set on every non-empty load, so the 编辑 button is wired again after each reload.
            titleBarView.setRightTextOnClickListener("编辑", new CartEditToggleListener(this));


            refreshSelectionState();
        } else {
            // After the last rows go, notifying lets the adapter drop them before the no-data view
            // shows.
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            noDataView.addNoDataView();
        }
    }

    @Override
    protected void setTitlebarView() {
        titleBarView.setTitleBarText("我的购物车");
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.cart_all_select:
                // Inverts the cached flag for all rows: with 2 of 3 rows selected,
                // isAllPaySelected is false, so all 3 become selected; a second press clears them.
                for (GoodsBean cartGoodsBean : cartItems) {
                    cartGoodsBean.sumSelect = !isAllPaySelected;
                }
                adapter.notifyDataSetChanged();
                refreshSelectionState();

                break;

            case R.id.cart_all_select_delete:

                for (GoodsBean cartGoodsBean : cartItems) {
                    cartGoodsBean.editSelect = !isAllDeleteSelected;
                }

                adapter.notifyDataSetChanged();
                refreshSelectionState();

                break;

            case R.id.cart_buy: // 去结算

                double sumPrice = 0;

                for (GoodsBean cartGoodsBean : cartItems) {
                    if (cartGoodsBean.sumSelect) {
                        sumPrice = sumPrice + cartGoodsBean.price * cartGoodsBean.productNum;
                    }
                }

                // Needs a positive total, so selecting only rows priced 0 or with quantity 0 gets
                // the 请选择 toast.
                if (sumPrice > 0) {
                    Intent intent = new Intent(this, OrderCartActivity.class);
                    List<GoodsBean> cartGoodsBeanList = new ArrayList<>();
                    for (GoodsBean cartGoodsBean : cartItems) {
                        if (cartGoodsBean.sumSelect) {
                            cartGoodsBeanList.add(cartGoodsBean);
                        }
                    }
                    // ArrayList is Serializable; the GoodsBean elements must be too for the extra
                    // to be written.
                    intent.putExtra("cartGoodsBeanList", (Serializable) cartGoodsBeanList);
                    // Request code 1 is what onActivityResult matches.
                    startActivityForResult(intent, 1);
                } else {
                    ToastUtils.showShortToast(this, "请选择要结算的商品");
                }

                break;

            case R.id.cart_delete: // 删除

                boolean isDeleteSelect = false;
                for (GoodsBean cartGoodsBean : cartItems) {
                    if (cartGoodsBean.editSelect) {
                        isDeleteSelect = true;
                    }
                }

                // Without any editSelect row nothing is deleted and the refresh below is skipped.
                if (!isDeleteSelect) {
                    ToastUtils.showShortToast(this, "请选择要删除的商品");
                    return;
                }

                // 如果全选
                if (isAllDeleteSelected) {
                    // isAllDeleteSelected comes from the last refresh; when true, all rows go in
                    // one transaction and the right title text is hidden because the cart is now
                    // empty.
                    cartGoodsDao.deleteInTx(cartItems);
                    titleBarView.getRightText().setVisibility(View.GONE);
                } else {
                    List<GoodsBean> cartGoodsBeanList = new ArrayList<>();
                    for (GoodsBean cartGoodsBean : cartItems) {
                        if (cartGoodsBean.editSelect) {
                            cartGoodsBeanList.add(cartGoodsBean);
                        }
                    }
                    // 删除
                    cartGoodsDao.deleteInTx(cartGoodsBeanList);
                }
                // This activity also receives the event and reloads through onCartNumberEvent,
                // besides the direct reload below.
                EventBus.getDefault().post(new CartNumberEvent(true));
                loadCartItems();
                refreshSelectionState();

                break;


        }
    }


    /**
     * position indexes cartItems; flips that row's delete flag, then redraws and recounts the bar.
     */
    final void toggleDeleteSelection(int position) {
        cartItems.get(position).editSelect = !cartItems.get(position).editSelect;
        adapter.notifyDataSetChanged();
        refreshSelectionState();
    }

    /**
     * Same as toggleDeleteSelection, but for the pay flag.
     */
    final void togglePaySelection(int position) {
        cartItems.get(position).sumSelect = !cartItems.get(position).sumSelect;
        adapter.notifyDataSetChanged();
        refreshSelectionState();
    }

    /**
     * Rebuilds only the bar for the current mode and stores its all-selected flag. With an empty
     * list no row is unselected, so the flag ends true and the icon shows selected.
     */
    final void refreshSelectionState() {

        if (isEditing) {
            // 处理全选：判断列表中每一个是否都处于选中状态
            boolean isAllDelete = true;
            for (int i = 0; i < cartItems.size(); i++) {
                if (!cartItems.get(i).editSelect) {
                    isAllDelete = false;
                    break;
                }
            }

            // 处理删除总数
            int priceNum = 0;
            // Counts rows, unlike the pay bar, which counts quantities.
            for (GoodsBean cartGoodsBean : cartItems) {
                if (cartGoodsBean.editSelect) {
                    priceNum++;
                }
            }

            if (priceNum == 0) {
                deleteText.setText("删除");
            } else {
                deleteText.setText("删除" + "(" + priceNum + ")");
            }

            // 处理全选按钮
            if (isAllDelete) {
                allSelectDeleteImage.setImageResource(R.mipmap.pay_select_select);
            } else {
                allSelectDeleteImage.setImageResource(R.mipmap.pay_select_unselect);
            }

            isAllDeleteSelected = isAllDelete;

        } else {
            boolean isAllPay = true;
            for (int i = 0; i < cartItems.size(); i++) {
                if (!cartItems.get(i).sumSelect) {
                    isAllPay = false;
                    break;
                }
            }

            int sumPayNum = 0;
            double sumPrice = 0;

            // Selected rows with productNum 2 and 3 give 去结算(5), while the same rows in edit mode
            // give 删除(2).
            for (GoodsBean cartGoodsBean : cartItems) {
                if (cartGoodsBean.sumSelect) {
                    sumPayNum = sumPayNum + cartGoodsBean.productNum;
                }

                if (cartGoodsBean.sumSelect) {
                    sumPrice = sumPrice + cartGoodsBean.price * cartGoodsBean.productNum;
                }
            }

            if (sumPayNum == 0) {
                buyText.setText("去结算");
            } else {
                buyText.setText("去结算" + "(" + sumPayNum + ")");
            }

            // Price times quantity over the selected rows: 10.5×2 + 3×1 = 24.0, then MoneyFormat
            // and the 积分 label.
            sumPriceText.setText("合计:" + MoneyFormat.format(sumPrice) + "积分");

            if (isAllPay) {
                allSelectImage.setImageResource(R.mipmap.pay_select_select);
            } else {
                allSelectImage.setImageResource(R.mipmap.pay_select_unselect);
            }

            isAllPaySelected = isAllPay;
        }
    }

    @Override
    protected void onDestroy() {

        super.onDestroy();

        // 退出时候全部重置
        List<GoodsBean> cartGoodsBeanList = new ArrayList<>();
        // Clears edit, sumSelect and editSelect on each loaded row and writes them back in one
        // transaction, so the next visit starts with nothing selected; cartGoodsDao was set during
        // setContentView.
        for (GoodsBean cartGoodsBean : cartItems) {
            cartGoodsBean.edit = false;
            cartGoodsBean.sumSelect = false;
            cartGoodsBean.editSelect = false;
            cartGoodsBeanList.add(cartGoodsBean);
        }
        cartGoodsDao.updateInTx(cartGoodsBeanList);

        // Matches the register in setContentView so that events stop reaching a destroyed
        // activity.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Delivered on the main thread because loadCartItems touches views; posts with isRefresh false
     * are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCartNumberEvent(CartNumberEvent cartNumberEvent) {

        boolean isRefresh = cartNumberEvent.isRefresh();
        if (isRefresh) {
            loadCartItems();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // AddOrderCallback finishes OrderCartActivity with code 2 and refresh=true when an order
        // succeeds; other results leave the cart open.
        if (requestCode == 1 && resultCode == 2 && data != null) {
            // 下单成功，删除购物车中的物品
            boolean refresh = data.getBooleanExtra("refresh", false);
            if (refresh) {

                List<GoodsBean> cartGoodsBeanList = new ArrayList<>();
                for (GoodsBean cartGoodsBean : cartItems) {
                    if (cartGoodsBean.sumSelect) {
                        cartGoodsBeanList.add(cartGoodsBean);
                    }
                    // 删除
                    cartGoodsDao.deleteInTx(cartGoodsBeanList);
                }
                // Other subscribers recount, then the cart closes and its opener gets the result
                // code 1 preset at startup.
                EventBus.getDefault().post(new CartNumberEvent(true));

                finish();
            }
        }
    }
}
