/*
 * Confirms a single-product purchase. The goods passed in the intent become one order line, shown
 * with its price in points, and the user's delivery addresses are requested in the background.
 * Child screens return an address (request code 1) and a coupon (request code 2), and a dialog
 * sets the delivery time. Submit checks that an address and a time are chosen, then opens a
 * confirmation dialog. submitOrder totals the lines, builds an Order and AddOrderMsg from the
 * stored address, delivery times and coupon, and sends them through the shared loading view.
 */
package com.mirotro.app_android.person.mine;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.mirotro.app_android.R;
import com.mirotro.app_android.activity.BaseHeadActivity;
import com.mirotro.app_android.bean.CouponBean;
import com.mirotro.app_android.bean.OrderProductBean;
import com.mirotro.app_android.dialog.CustomDialog;
import com.mirotro.app_android.http.HttpHelper;
import com.mirotro.app_android.person.AddressActivity;
import com.mirotro.app_android.person.mine.adapter.OrderProductAdapter;
import com.mirotro.app_android.util.ImageUrlUtil;
import com.mirotro.app_android.util.MoneyFormat;
import com.mirotro.app_android.util.SpUtil;
import com.mirotro.app_android.util.ToastUtils;
import com.mirotro.app_android.widget.SelectDeliveryTimeDialog;
import com.mirotro.appweb.data.DeliveryAddress;
import com.mirotro.appweb.data.Goods;
import com.mirotro.appweb.data.Order;
import com.mirotro.appweb.data.OrderItem;
import com.mirotro.appweb.messages.AddOrderMsg;
import com.mirotro.appweb.messages.GetDeliveryAddressesMsg;

import java.util.ArrayList;
import java.util.List;

public class OrderActivity extends BaseHeadActivity implements View.OnClickListener {
	
	/*收货地址*/
	private LinearLayout addressNoLayout;
    private LinearLayout addressLayout;
    private TextView addressNameText;
    private TextView addressPhoneText;
    private TextView addressText;
    
    /*商品*/
    private ListView listView;
    
    /*配送时间*/
    private LinearLayout selectTimeLayout;
    /**
     * Package-private, like priceText, orderProducts, adapter and the delivery times, so other
     * classes in this package can reach them. Its text also serves as the "no time chosen" flag
     * that submit checks.
     */
    TextView selectTimeText;
    
    /*优惠券*/
    private LinearLayout couponLayout;
    private TextView couponText;
    
    /*总价*/
    TextView priceText;
    
    /*提交*/
    private Button submitButton;
    
    private DeliveryAddress deliveryAddress;
    
    private Goods goods;
    
    /**
     * One list instance shared with the adapter, so refreshAdapter only works if edits go into
     * this same list.
     */
    List<OrderProductBean> orderProducts = new ArrayList<>();
    OrderProductAdapter adapter;
    
    /**
     * Copied into the order on submit. Nothing in this class assigns them, so they stay 0 unless
     * set from outside.
     */
    long deliveryTime1;
    long deliveryTime2;
    
    /**
     * Set only from the coupon screen's result. When it is null, no couponId is sent.
     */
    private CouponBean coupon;
    
    @Override
	public int getLayoutResource() {

        return R.layout.activity_order;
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
		
		addressNoLayout = findViewById(R.id.order_address_no);
	    addressLayout = findViewById(R.id.order_address_layout);
	    addressNoLayout.setOnClickListener(this);
	    addressLayout.setOnClickListener(this);
	    addressNameText = findViewById(R.id.order_address_name);
	    addressPhoneText = findViewById(R.id.order_address_phone);
	    addressText = findViewById(R.id.order_address);
	    
	    selectTimeLayout = findViewById(R.id.order_select_time);
	    selectTimeLayout.setOnClickListener(this);
	    selectTimeText = findViewById(R.id.order_select_time_tv);
	    
	    priceText = findViewById(R.id.order_price);
	    
	    submitButton = findViewById(R.id.order_product_submit);
	    submitButton.setOnClickListener(this);
	    
	    listView = findViewById(R.id.order_listview);
	    
	    addressNoLayout.setVisibility(View.VISIBLE);
	    addressLayout.setVisibility(View.GONE);
	    
	    couponLayout = findViewById(R.id.order_coupon_layout);
	    couponText = findViewById(R.id.order_coupon_tv);
	    couponLayout.setOnClickListener(this);
	}
	/**
	 * 加载默认地址
	 */
	private void loadDeliveryAddress() {
		
		GetDeliveryAddressesMsg getDeliveryAddressesMsg = new GetDeliveryAddressesMsg();
		getDeliveryAddressesMsg.userId = SpUtil.get(this, "userId", "").toString();
		
		// The request runs asynchronously and DefaultAddressCallback handles the response with the
		// shared loading view. The address can therefore arrive after initData has already filled
		// the list.
		HttpHelper.subscribe(HttpHelper.getInstance().request(getDeliveryAddressesMsg),
	                new DefaultAddressCallback(this, loadingView));
	}
	/**
	 * 初始化数据
	 */
	private void initData() {
		
		// If the extra is missing, the list stays empty and the price label is left as the layout
		// set it.
		goods = (Goods) getIntent().getSerializableExtra("goods");
		
		if (goods != null) {

			OrderProductBean orderProductBean = new OrderProductBean();
			orderProductBean.goodId = goods.goodsId;
			orderProductBean.goodName = goods.goodsName;
			// Only the first image id is used, and the list must hold at least one entry or get(0)
			// throws.
			orderProductBean.imgUrl = ImageUrlUtil.getImageUrl(goods.descImageIdList.get(0));
			orderProductBean.price = goods.salePrice;
			// Direct purchase always starts at quantity 1, so the price shown below equals
			// salePrice.
			orderProductBean.quantity = 1;
			
			orderProducts.add(orderProductBean);
			
			refreshAdapter();
			
			priceText.setText(MoneyFormat.format(goods.salePrice) + " 积分");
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
	        adapter.setOnNumberClickListener(new OrderCountListener(this));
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
		
		// Both the filled and the empty address layouts open the address picker. Request code 1
		// pairs with the address branch in onActivityResult.
		case R.id.order_address_layout:
		case R.id.order_address_no:
			Intent intent = new Intent(OrderActivity.this, AddressActivity.class);
            intent.putExtra("address", true);
            startActivityForResult(intent, 1);
			break;
			
		case R.id.order_select_time:
			SelectDeliveryTimeDialog selectDeliveryTimeDialog = new SelectDeliveryTimeDialog(this);
			selectDeliveryTimeDialog.show();
			selectDeliveryTimeDialog.setOnTimeListener(new DeliveryTimeListener(this));
			break;
			
		case R.id.order_product_submit:
			
			// The prompt layout stays visible until setDeliveryAddress receives a non-null
			// address, so its visibility stands for "no address chosen".
			if (addressNoLayout.getVisibility() == View.VISIBLE) {
            	ToastUtils.showShortToast(OrderActivity.this, "请填写收货地址!");
            	return;
        	}
			
			// While the label still shows its placeholder text, no delivery time has been chosen.
			if (selectTimeText.getText().equals("请选择送货时间")) {
            	ToastUtils.showShortToast(OrderActivity.this, "请选择送货时间!");
            	return;
        	}
        	
			CustomDialog customDialog = new CustomDialog(this);
        	customDialog.show();
        	// Touching outside the confirmation dialog does not dismiss it.
        	customDialog.setCanceledOnTouchOutside(false);
        	customDialog.setDialogTitle("确定提交订单?");
        	customDialog.setOnDialogClickListener(new OrderDialogListener(this));
			break;
			
		case R.id.order_coupon_layout:
			Intent couponIntent = new Intent(OrderActivity.this, CouponActivity.class);
            couponIntent.putExtra("coupon", true);
            // Request code 2 pairs with the coupon branch in onActivityResult.
            startActivityForResult(couponIntent, 2);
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
        
        // The total sums price × quantity over all lines. For example, the single direct-buy line
        // at 12.5 × 2 gives 25.0.
        for (int i = 0; i < orderProducts.size(); i++) {
        	sumPrice = sumPrice + (orderProducts.get(i).price * orderProducts.get(i).quantity);
        	OrderItem orderItem = new OrderItem();
            orderItem.goodId = orderProducts.get(i).goodId;
            orderItem.goodName = orderProducts.get(i).goodName;
            orderItem.price = orderProducts.get(i).price;
            orderItem.quantity = orderProducts.get(i).quantity;
            orderItem.amount = sumPrice;
            
            orderItemArrayList.add(orderItem);
		}
        
        Order order = new Order();
        order.userId = SpUtil.get(this, "userId", "").toString();
        order.orderType = 1;
        order.totalAmount = sumPrice;
        order.deliverAddrId = deliveryAddress.addressId;
        order.itemList = orderItemArrayList;
        order.deliveryTime1 = deliveryTime1;
        order.deliveryTime2 = deliveryTime2;
        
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
        
        // BuyNowOrderCallback receives the same loading view whose label was set above.
        HttpHelper.subscribe(HttpHelper.getInstance().request(addOrderMsg),
                new BuyNowOrderCallback(this, loadingView));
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
        			// Shows the amount as is, without MoneyFormat.
        			couponText.setText("¥" + coupon.amount);
        		}
			}
			
		}
    }
}
