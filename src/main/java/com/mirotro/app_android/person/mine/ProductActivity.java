/*
 * Shows one goods item fetched by the goodsId intent extra. initView binds the views and the
 * scroll listener, and initData requests the goods through HttpHelper with ProductLoadCallback.
 * showGoods fills the banner, title, both price labels and a vertical strip of detail images. The
 * bottom bar offers checkout in OrderActivity, adding to the local GreenDAO cart table, and
 * opening CartActivity, each behind a login check, and the cart area carries a QBadgeView count.
 * Network and empty-data retries re-run initData. A refreshed cart result updates the badge, and a
 * refreshed order result closes this screen with result code 1.
 */
package com.mirotro.app_android.person.mine;

import android.content.Intent;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.mirotro.app_android.R;
import com.mirotro.app_android.activity.BaseHeadActivity;
import com.mirotro.app_android.base.BaseApplication;
import com.mirotro.app_android.entity.GoodsBean;
import com.mirotro.app_android.event.CartNumberEvent;
import com.mirotro.app_android.gen.CartGoodsBeanDao;
import com.mirotro.app_android.gen.DaoSession;
import com.mirotro.app_android.http.HttpHelper;
import com.mirotro.app_android.person.cart.CartCounter;
import com.mirotro.app_android.util.ImageUrlUtil;
import com.mirotro.app_android.util.LoginUtils;
import com.mirotro.app_android.util.MoneyFormat;
import com.mirotro.app_android.util.SpUtil;
import com.mirotro.app_android.util.ToastUtils;
import com.mirotro.appweb.data.Goods;
import com.mirotro.appweb.messages.GetGoodsMsg;
import com.youth.banner.Banner;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import q.rorbin.badgeview.QBadgeView;

public class ProductActivity extends BaseHeadActivity implements View.OnClickListener {

    private ScrollView scrollView;
    private LinearLayout detailLayout;
    /**
     * Package-private so same-package helpers handed this activity, such as the scroll listener
     * and banner task, can reach these views.
     */
    LinearLayout headerInfoLayout;
    Button goTopButton;
    Banner banner;
    private TextView titleText;
    private TextView priceText;
    private FrameLayout detailContainer;
    private TextView bottomPriceText;
    private ImageView cartIcon;
    private TextView addCartText;
    private TextView settlementText;

    Goods goods;

    /**
     * Both start at 0 and are package-visible; nothing in this class writes them.
     */
    int imageWidth = 0;
    int imageHeight = 0;
    private QBadgeView badgeView; // 购物车商品数量角标
    private String goodsId;


    /**
     * Looked up again on every add-to-cart; existingCartItem keeps the result of the most recent
     * lookup.
     */
    private DaoSession daoSession;
    private CartGoodsBeanDao cartGoodsDao;
    private GoodsBean existingCartItem;

    @Override
    public int getLayoutResource() {
        return R.layout.activity_product;
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void setContentView() {
        initView();
        initData();

    }

    @Override
    protected void setTitlebarView() {
        titleBarView.setTitleBarText("商品详情");
    }

    private void initView() {
        scrollView = findViewById(R.id.product_detail_scrollview);
        detailLayout = findViewById(R.id.product_detail_linearlayout);
        headerInfoLayout = findViewById(R.id.product_header_info);
        goTopButton = findViewById(R.id.product_btn_go_top);
        goTopButton.setOnClickListener(this);

        bottomPriceText = findViewById(R.id.product_detail_price);
        detailContainer = findViewById(R.id.product_detail_layout);
        cartIcon = findViewById(R.id.product_detail_cart);
        addCartText = findViewById(R.id.product_detail_add_cart);
        settlementText = findViewById(R.id.product_detail_settlement);

        cartIcon.setOnClickListener(this);
        detailContainer.setOnClickListener(this);
        addCartText.setOnClickListener(this);
        settlementText.setOnClickListener(this);
        // View.setOnScrollChangeListener exists only from API 23, so older devices get no scroll
        // handling and the go-top button is not driven by scrolling there.
        if (Build.VERSION.SDK_INT >= 23){
            scrollView.setOnScrollChangeListener(new ProductScrollListener(this));
        }
    }

    private void initData() {
        // goodsId is read here on every load or retry and is reused by the cart lookup in
        // addToCart.
        goodsId = getIntent().getStringExtra("goodsId");
        loadingView.getLayout().setBackgroundColor(getResources().getColor(R.color.white));

        GetGoodsMsg goodsMsg = new GetGoodsMsg();
        goodsMsg.goodsId = goodsId;
        goodsMsg.userId = SpUtil.get(ProductActivity.this,"userId","").toString();
        HttpHelper.subscribe(HttpHelper.getInstance().request(goodsMsg),new ProductLoadCallback(this,loadingView));
    }

    /**
     * Creates the badge lazily on the first call, binding it to detailContainer at the top-end
     * corner with text size 10 and no shadow. Later calls only update the number from CartCounter.
     */
    private void refreshBadge(){
        int productNumber = CartCounter.getCartCount();
        if (badgeView != null){
            badgeView.setBadgeNumber(productNumber);
        }else {
            badgeView = new QBadgeView(this);
            badgeView.bindTarget(detailContainer).setBadgeNumber(productNumber)
                    .setBadgeTextSize(10.0F, true).setBadgeGravity(Gravity.END | Gravity.TOP).setShowShadow(false);
        }
    }

    final void showGoods(Goods goods) {
        ArrayList<String> intImage = new ArrayList<>();
        // Each image id becomes a URL through ImageUrlUtil. With two or more images the first URL
        // is dropped from the banner list, so ids a, b, c show b and c, while a lone image is
        // kept.
        for (int i = 0; i < goods.imageIdList.size();i++){
            Log.i("aaa", "url1: "+ImageUrlUtil.getImageUrl(goods.imageIdList.get(i)));
            intImage.add(ImageUrlUtil.getImageUrl(goods.imageIdList.get(i)));
        }
        if (intImage.size() >= 2){
            intImage.remove(0);
        }

        List<String> detailImage = new ArrayList<>();
        for (int i = 0; i < goods.descImageIdList.size();i++){
            detailImage.add(ImageUrlUtil.getImageUrl(goods.descImageIdList.get(i)));
        }

        // The header views are looked up here rather than in initView, so they are set only after
        // showGoods has run.
        banner = findViewById(R.id.product_header_banner);
        titleText = findViewById(R.id.product_header_title);
        priceText = findViewById(R.id.product_header_price);
        titleText.setText(""+goods.goodsName);
        priceText.setText(MoneyFormat.formatInteger(goods.salePrice)+" 积分");
        bottomPriceText.setText(MoneyFormat.formatInteger(goods.salePrice)+" 积分");

        // BannerSetupTask is queued with post instead of run at once, so it runs on the UI thread
        // after the current message, once the banner is attached.
        banner.post(new BannerSetupTask(this, intImage));

        // The detail images are appended to detailLayout rather than replacing its existing
        // children.
        addDetailImages(detailLayout,detailImage);
    }

    @Override
    public void onClick(View v) {
        // Settlement, add-to-cart and cart each pass through LoginUtils.checkLoginOrRedirect first
        // and do nothing here when it returns false; go-to-top only scrolls.
        switch (v.getId()){
            case R.id.product_detail_settlement:
                if (LoginUtils.checkLoginOrRedirect(this)){
                    Intent order = new Intent(this,OrderActivity.class);
                    order.putExtra("goods", goods);
                    // Request code 2 marks the order screen; onActivityResult closes this activity
                    // when that screen returns result 2 with refresh set.
                    startActivityForResult(order, 2);
                }
                break;
            case R.id.product_detail_add_cart:
                if (LoginUtils.checkLoginOrRedirect(this)){
                    addToCart();
                }
                break;
            case R.id.product_detail_cart:
                if (LoginUtils.checkLoginOrRedirect(this)){
                    Intent cart = new Intent(this,CartActivity.class);
                    startActivityForResult(cart, 1);
                }
                break;
            case R.id.product_btn_go_top:
                scrollView.smoothScrollTo(0,0);
                break;
        }
    }

    //这里仅限一个商品的情况,多个请添加多次

    private void addToCart() {
        // The query matches both this goodsId and the stored userId, and unique() expects at most
        // one such row. A found row's quantity rises by one. Otherwise a new row is inserted with
        // quantity 1, the sale price, and the first image id as its icon.
        daoSession = BaseApplication.getInstance().getDaoSession();
        cartGoodsDao = daoSession.getCartGoodsBeanDao();
        //判断购物车是否有重复的,有则自加1,没有则增加
        existingCartItem = cartGoodsDao.queryBuilder()
                .where(CartGoodsBeanDao.Properties.GoodsId.eq(goodsId),
                        CartGoodsBeanDao.Properties.UserId.eq(SpUtil.get(ProductActivity.this,"userId","").toString()))
                .unique();
        if (existingCartItem != null) {
            //商品已存在，更新数量
            existingCartItem.productNum += 1;
            existingCartItem.price = existingCartItem.price;
            cartGoodsDao.update(existingCartItem);
        } else {
            //商品不存在，插入新商品
            GoodsBean cartItem = new GoodsBean();
            cartItem.userId = SpUtil.get(ProductActivity.this,"userId","").toString();
            cartItem.goodsId = goods.goodsId;
            cartItem.productNum = 1;
            cartItem.goodsName = goods.goodsName;
            cartItem.price = goods.salePrice;
            // goods.imageIdList must be non-empty here, since its first entry is taken.
            cartItem.productIcon = goods.imageIdList.get(0);
            // 插入商品到数据库
            cartGoodsDao.insert(cartItem);
        }
        // After either branch a CartNumberEvent is posted on EventBus and the local badge is
        // refreshed from CartCounter.
        EventBus.getDefault().post(new CartNumberEvent(true));
        refreshBadge();
        ToastUtils.showShortToast(ProductActivity.this,"添加成功!");
    }

    @Override
    public void retryNetWork() {
        super.retryNetWork();
        // A retry repeats the whole goods request using the intent's goodsId.
        initData();
    }

    @Override
    public void retryNoData() {
        super.retryNoData();
        initData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 1 (cart) with result 1 and refresh only updates the badge. Request 2 (order)
        // with result 2 and refresh passes refresh=true back as result 1 and finishes.
        if (resultCode == 1 && requestCode == 1 && data != null){
            if (data.getBooleanExtra("refresh", false)){
                refreshBadge();
            }
        }
        if (resultCode == 2 && requestCode == 2 && data != null){
            if (data.getBooleanExtra("refresh", false)){
                Intent intent = new Intent();
                intent.putExtra("refresh", true);
                setResult(1, intent);
                finish();

            }
        }
    }



    //添加图片到linerlayout中
    private void addDetailImages(LinearLayout linearLayout,List<String> bitmaps){
        // A null or empty list adds nothing.
        if (bitmaps == null || bitmaps.size()<=0){
            return;
        }
        ImageView[] layouts = new ImageView[bitmaps.size()];
        for (int i = 0;i < layouts.length;i++){
            layouts[i] = new ImageView(this);
            // Each ImageView's click listener gets the full URL list and its own index, e.g. the
            // third image gets 2.
            final int finalI = i;
            layouts[i].setOnClickListener(new ProductImageClickListener(this,bitmaps,finalI));
            // The view is added before its bitmap loads; ProductImageTarget receives the view and
            // URL and applies the loaded bitmap.
            linearLayout.addView(layouts[i]);
            loadImage(layouts[i], bitmaps.get(finalI));
        }
    }


    private void loadImage(ImageView imageView, String imageUrl) {
        if (imageView == null){
            return;
        }
        Glide.with(this)
                .asBitmap()
                .load(imageUrl)
                .into(new ProductImageTarget(this,imageView,imageUrl));
    }

}
