/*
 * Shows a list of exchangeable property-fee cash coupons, each row giving its price and the points
 * needed to redeem it. The constructor reads the points-per-currency ratio once from the locally
 * stored system parameters, and getView multiplies each price by it. Rows are recycled through a
 * holder kept in the view tag. Every bind attaches a fresh CouponExchangeClickListener that
 * forwards taps on the exchange button to whatever ItemClickListener has been set.
 */
package com.mirotro.app_android.service.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mirotro.app_android.R;
import com.mirotro.app_android.base.BaseApplication;
import com.mirotro.app_android.entity.SysParamBean2;
import com.mirotro.app_android.listener.ItemClickListener;
import com.mirotro.app_android.service.bean.CouponExchangeBaen;
import com.mirotro.app_android.widget.CouponBgView;

import java.util.ArrayList;
import java.util.List;

public class CouponExchangeAdapter extends BaseAdapter {
    private Context context;
    private List<CouponExchangeBaen> data = new ArrayList<>();
    /**
     * Used when no stored parameter supplies a ratio, or when its stored value is empty.
     */
    private int pointRatio = 100;
    ItemClickListener itemClickListener;

    public CouponExchangeAdapter(Context context, List<CouponExchangeBaen> couponExchangeBaenList) {
        this.context = context;
        data = couponExchangeBaenList;

        // Read the currency-to-points ratio from the stored system parameters
        List<SysParamBean2> sysParamBeanList = BaseApplication.getInstance().getDaoSession().getSysParamBeanDao().loadAll();
        // When several parameters carry the ratio code, the last one with a non-empty value wins;
        // a value that is not an integer makes parseInt throw NumberFormatException out of the
        // constructor.
        if (sysParamBeanList != null && sysParamBeanList.size() > 0) {
            for (SysParamBean2 sysParamBean : sysParamBeanList) {
                if (sysParamBean.paramCode.equals("CurrencyPointRatio")) {
                    if (!TextUtils.isEmpty(sysParamBean.paramValue)) {
                        pointRatio = Integer.parseInt(sysParamBean.paramValue);
                    }
                }
            }

        }
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CouponExchangeViewHolder viewHolder = null;
        // A null convertView means no row is available for reuse, so the layout is inflated and
        // its views are looked up once and cached in the tag; later binds get them back through
        // getTag.
        if (convertView == null) {
            viewHolder = new CouponExchangeViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.property_coupon_exchange_listview_item, null);
            viewHolder.couponBg = convertView.findViewById(R.id.property_coupon_exchange_listview_couponBgView);
            viewHolder.priceView = convertView.findViewById(R.id.property_coupon_exchange_listview_price);
            viewHolder.integralView = convertView.findViewById(R.id.property_coupon_exchange_listview_integarl);
            viewHolder.priceTextView = convertView.findViewById(R.id.property_coupon_exchange_listview_price_text);
            viewHolder.exchangeView = convertView.findViewById(R.id.property_coupon_exchange_listview_exchange);


            convertView.setTag(viewHolder);
        } else {
            viewHolder = (CouponExchangeViewHolder) convertView.getTag();
        }

        viewHolder.priceView.setText("¥" + data.get(position).getPrice());
        viewHolder.priceTextView.setText(data.get(position).getPrice() + "元物业管理费现金券");
        // Required points are price times pointRatio, so a price of 50 with the default ratio of
        // 100 needs 5000 points.
        viewHolder.integralView.setText("所需积分:" + data.get(position).getPrice() * pointRatio);
        // A new listener is made on every bind so that a recycled row reports the position it now
        // shows rather than the one it was first created for.
        viewHolder.exchangeView.setOnClickListener(new CouponExchangeClickListener(this, position));

        return convertView;
    }

    /**
     * May be called after rows are bound, because CouponExchangeClickListener reads this field
     * only when a tap happens.
     */
    public void setItemClickListener(ItemClickListener onItemClickListener) {
        this.itemClickListener = onItemClickListener;
    }

    class CouponExchangeViewHolder {
        CouponBgView couponBg;
        TextView priceView;
        TextView integralView;
        TextView exchangeView;
        TextView priceTextView;
    }
}
