/*
 * Confirms an order for several cart products. The cart goods list from the intent becomes order
 * lines that keep their own quantities, the summed price is shown in points, and the user's
 * delivery addresses are requested in the background. Child screens return an address (request
 * code 1) and a coupon (request code 2). Unlike the single-product screen, the delivery-time row
 * is hidden and no delivery times go into the order. Submit requires only a chosen address before
 * opening a confirmation dialog. submitOrder then builds the Order and AddOrderMsg from the lines,
 * the stored address and the coupon, and sends them with AddOrderCallback.
 */
package com.mirotro.app_android.person.mine;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mirotro.app_android.R;
import com.mirotro.app_android.activity.BaseHeadActivity;
import com.mirotro.app_android.bean.CouponBean;
import com.mirotro.app_android.bean.OrderProductBean;
import com.mirotro.app_android.dialog.CustomDialog;
import com.mirotro.app_android.entity.GoodsBean;
import com.mirotro.app_android.http.HttpHelper;
import com.mirotro.app_android.person.AddressActivity;
import com.mirotro.app_android.person.mine.adapter.OrderProductAdapter;
import com.mirotro.app_android.util.ImageUrlUtil;
import com.mirotro.app_android.util.MoneyFormat;
import com.mirotro.app_android.util.SpUtil;
import com.mirotro.app_android.util.ToastUtils;
import com.mirotro.app_android.widget.NoScrollListview;
import com.mirotro.appweb.data.DeliveryAddress;
import com.mirotro.appweb.data.Order;
import com.mirotro.appweb.data.OrderItem;
import com.mirotro.appweb.messages.AddOrderMsg;
import com.mirotro.appweb.messages.GetDeliveryAddressesMsg;

import java.util.ArrayList;
import java.util.List;

public class OrderCartActivity extends BaseHeadActivity implements View.OnClickListener {
	
	/*收货地址*/
	private LinearLayout addressNoLayout;
    private LinearLayout addressLayout;
    private TextView addressNameText;
    private TextView addressPhoneText;
    private TextView addressText;
    
    /*商品*/
    private NoScrollListview listView;
    
    /*配送时间*/
    private LinearLayout selectTimeLayout;
    
    /*优惠券*/
    private LinearLayout couponLayout;
    private TextView couponText;
    
    /*总价*/
    TextView priceText;
    
    /*提交*/
    private Button submitButton;
    
    /**
     * Null until an address arrives. submitOrder reads both its addressId and its commId.
     */
    private DeliveryAddress deliveryAddress;
    
    /**
     * orderProducts and adapter are package-private so other classes in this package can reach
     * them. The adapter wraps this same list instance.
     */
    List<OrderProductBean> orderProducts = new ArrayList<>();
    OrderProductAdapter adapter;
    
    /**
     * Set only from the coupon screen's result. When it is null, no couponId is sent.
     */
    private CouponBean coupon;
    
    @Override
	public int getLayoutResource() {

        return R.layout.activity_order_cart;
    }

	@Override
	protected void setContentView() {

		// initView must run first because initData writes into listView and priceText.
		initView();
		loadDeliveryAddress();
		
		initData();
	}
	/**
	 * 初始化组件
	 */
	private void initView() {
		
		addressNoLayout = findViewById(R.id.cart_order_address_no);
	    addressLayout = findViewById(R.id.cart_order_address_layout);
	    addressNoLayout.setOnClickListener(this);
	    addressLayout.setOnClickListener(this);
	    addressNameText = findViewById(R.id.cart_order_address_name);
	    addressPhoneText = findViewById(R.id.cart_order_address_phone);
	    addressText = findViewById(R.id.cart_order_address);
	    
	    // The time row is hidden here, and onClick has no case for it, so this screen never
	    // collects a delivery time.
	    selectTimeLayout = findViewById(R.id.order_select_time);
	    selectTimeLayout.setVisibility(View.GONE);
	    selectTimeLayout.setOnClickListener(this);
	    
	    priceText = findViewById(R.id.cart_order_price);
	    
	    submitButton = findViewById(R.id.cart_order_product_submit);
	    submitButton.setOnClickListener(this);
	    
	    listView = findViewById(R.id.cart_order_listview);
	    
	    addressNoLayout.setVisibility(View.VISIBLE);
	    addressLayout.setVisibility(View.GONE);
	    
	    couponLayout = findViewById(R.id.cart_order_coupon_layout);
	    couponText = findViewById(R.id.cart_order_coupon_tv);
	    couponLayout.setOnClickListener(this);
	}
	/**
	 * 加载默认地址
	 */
	private void loadDeliveryAddress() {
		
		GetDeliveryAddressesMsg getDeliveryAddressesMsg = new GetDeliveryAddressesMsg();
		getDeliveryAddressesMsg.userId = SpUtil.get(this, "userId", "").toString();
		
		// The request runs asynchronously and CartAddressCallback handles the response with the
		// shared loading view, so the address can arrive after the list is shown.
		HttpHelper.subscribe(HttpHelper.getInstance().request(getDeliveryAddressesMsg),
	                new CartAddressCallback(this, loadingView));
	}
	/**
	 * 初始化数据
	 */
	private void initData() {
		
		// This is an unchecked cast of the serialized extra. A null or empty list leaves
		// orderProducts empty and the price label as the layout set it.
		List<GoodsBean> cartGoodsBeanList = (List<GoodsBean>) getIntent().getSerializableExtra("cartGoodsBeanList");
		
		if (cartGoodsBeanList != null && cartGoodsBeanList.size() > 0) {
			double price = 0;

			for (GoodsBean cartGoodsBean : cartGoodsBeanList) {

				OrderProductBean orderProductBean = new OrderProductBean();
				orderProductBean.goodId = cartGoodsBean.goodsId;
				orderProductBean.goodName = cartGoodsBean.goodsName;
				// Cart items carry an icon id; it becomes a URL the same way as single goods images.
				orderProductBean.imgUrl = ImageUrlUtil.getImageUrl(cartGoodsBean.productIcon);
				orderProductBean.price = cartGoodsBean.price;
				// Quantity comes from the cart's productNum instead of a fixed 1.
				orderProductBean.quantity = cartGoodsBean.productNum;

				// Running total of the shown price. For example, lines at 10 × 2 and 5 × 1 give
				// 25, which is formatted and labelled as points.
				price = price + (orderProductBean.quantity * orderProductBean.price);
				orderProducts.add(orderProductBean);

			}

			refreshAdapter();

			priceText.setText(MoneyFormat.format(price) + " 积分");
			
		}
		
	}
	/**
	 * 刷新适配器
	 */
	private void refreshAdapter() {

	    // After the first call it only notifies, because the adapter already wraps orderProducts
	    // and sees changes to that list.
	    if (adapter != null) {
	        adapter.notifyDataSetChanged();

	    } else {

	        adapter = new OrderProductAdapter(this, orderProducts);
	        listView.setAdapter(adapter);
	        
	        // The quantity listener is attached once, when the adapter is created.
	        adapter.setOnNumberClickListener(new CartCountListener(this));
	    }
	}
	/**
	 * 设置默认地址
	 * @param data
	 */
	final void setDeliveryAddress(DeliveryAddress data) {
		
		deliveryAddress = data;
		
		// A null address changes nothing on screen, so the prompt layout stays visible and submit
		// stays blocked.
		if (deliveryAddress != null) {
			
			addressNoLayout.setVisibility(View.GONE);
		    addressLayout.setVisibility(View.VISIBLE);
		    addressNameText.setText("收货人: " + deliveryAddress.receiver);
		    // Prefixing an empty string forces the String overload of setText, whatever type
		    // mobileNo has.
		    addressPhoneText.setText(""+ deliveryAddress.mobileNo);
		    addressText.setText("收货地址: " + deliveryAddress.address);
		}
	}
	
	@Override
    protected void setTitlebarView() {
		
		titleBarView.setTitleBarText("确认订单");
    }
	@Override
	public void onClick(View v) {
		
		switch (v.getId()) {
		
		case R.id.cart_order_address_layout:
		// Both address layouts open the address picker. Request code 1 pairs with the address
		// branch in onActivityResult.
		case R.id.cart_order_address_no:
			Intent intent = new Intent(OrderCartActivity.this, AddressActivity.class);
            intent.putExtra("address", true);
            startActivityForResult(intent, 1);
			break;
			
		case R.id.cart_order_coupon_layout:
			Intent couponIntent = new Intent(OrderCartActivity.this, CouponActivity.class);
            couponIntent.putExtra("coupon", true);
            // Request code 2 pairs with the coupon branch in onActivityResult.
            startActivityForResult(couponIntent, 2);
			break;
			
		case R.id.cart_order_product_submit:
			
			// The prompt layout stays visible until a non-null address is set. Address is the only
			// check here, with no delivery-time check.
			if (addressNoLayout.getVisibility() == View.VISIBLE) {
            	ToastUtils.showShortToast(OrderCartActivity.this, "请填写收货地址!");
            	return;
        	}
	            
			CustomDialog customDialog = new CustomDialog(this);
        	customDialog.show();
        	// Touching outside the confirmation dialog does not dismiss it.
        	customDialog.setCanceledOnTouchOutside(false);
        	customDialog.setDialogTitle("确定提交订单?");
        	customDialog.setOnDialogClickListener(new CartDialogListener(this));
			break;
		}
	}
	/**
	 * 提交订单
	 */
	final void submitOrder() {
		
		// Reuses the shared loading view's label for the submission request.
		loadingView.getTextView().setText("正在提交...");
		
		ArrayList<OrderItem> orderItemArrayList = new ArrayList<>();
		
        double sumPrice = 0.0;
        
        // The total is recomputed from orderProducts at submit time instead of reusing the total
        // shown by initData.
        for (int i = 0; i < orderProducts.size(); i++) {
        	sumPrice = sumPrice + (orderProducts.get(i).price * orderProducts.get(i).quantity);
        	
        	OrderItem orderItem = new OrderItem();
            orderItem.goodId = orderProducts.get(i).goodId;
            orderItem.goodName = orderProducts.get(i).goodName;
            orderItem.price = orderProducts.get(i).price;
            orderItem.quantity = orderProducts.get(i).quantity;
            // Each line's amount is its own price × quantity, for example 10 × 2 = 20. totalAmount
            // is the sum of those amounts over all lines.
            orderItem.amount = orderProducts.get(i).price * orderProducts.get(i).quantity;
            
            orderItemArrayList.add(orderItem);
		}
        
        Order order = new Order();
        order.userId = SpUtil.get(this, "userId", "").toString();
        order.orderType = 1;
        order.totalAmount = sumPrice;
        order.deliverAddrId = deliveryAddress.addressId;
        order.itemList = orderItemArrayList;
        
        AddOrderMsg addOrderMsg = new AddOrderMsg();
        addOrderMsg.userId = SpUtil.get(this, "userId", "").toString();
        addOrderMsg.order = order;
        
        if (deliveryAddress != null) {
        	addOrderMsg.commId = deliveryAddress.commId;
        } else {
        	ToastUtils.showShortToast(this, "请到小区页面申请房屋!");
        }
        
        // A coupon id is attached only when the coupon screen returned a coupon.
        if (coupon != null) {
        	addOrderMsg.couponId = coupon.couponId;
        }
        
        // AddOrderCallback receives the same loading view whose label was set above.
        HttpHelper.subscribe(HttpHelper.getInstance().request(addOrderMsg),
                new AddOrderCallback(this, loadingView));
	}
	
	@Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        
        // The request code and result code must both match, so the child screen has to return
        // result code 1 for an address or 2 for a coupon, not RESULT_OK.
        if (resultCode == 1 && requestCode == 1) {
        	if (data != null) {
        		// This local shadows the field, and setDeliveryAddress stores it. A missing or
        		// null extra keeps the current address.
        		DeliveryAddress deliveryAddress = (DeliveryAddress) data.getSerializableExtra("address");
            	if (deliveryAddress != null) {
            		setDeliveryAddress(deliveryAddress);
            	}
			}
			
		} else if (resultCode == 2 && requestCode == 2) {
			
			if (data != null) {
        		// The field takes whatever comes back, so a result without a coupon extra clears
        		// an earlier coupon. The label changes only when a coupon is present.
        		coupon = (CouponBean) data.getSerializableExtra("coupon");
        		if (coupon != null) {
        			// The coupon amount goes through MoneyFormat.format on this screen.
        			couponText.setText("¥" + MoneyFormat.format(coupon.amount));
        		}
			}
			
		}
    }
}
