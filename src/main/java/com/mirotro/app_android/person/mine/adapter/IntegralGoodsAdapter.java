/*
 * Binds goods into a RecyclerView, showing the first image, the name, the description and the sale
 * price in points for each Goods in the list given to the constructor. The image height is set
 * from the screen width on every bind. A click on a whole item opens the product screen through
 * GoodsClickListener, which reads this adapter's context.
 */
package com.mirotro.app_android.person.mine.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mirotro.app_android.R;
import com.mirotro.app_android.util.DensityUtil;
import com.mirotro.app_android.util.ImageLoader;
import com.mirotro.app_android.util.ImageUrlUtil;
import com.mirotro.app_android.util.MoneyFormat;
import com.mirotro.appweb.data.Goods;

import java.util.List;

public class IntegralGoodsAdapter extends RecyclerView.Adapter<IntegralGoodsAdapter.GoodsViewHolder> {
    /**
     * Package-private so GoodsClickListener can start the product screen from it; the context must
     * be an Activity for that listener's cast to work.
     */
    Context context;
    private List<Goods> goodsList;

    public IntegralGoodsAdapter(Context context, List<Goods> goodList) {
        this.context = context;
        this.goodsList = goodList;
    }

    @NonNull
    @Override
    public GoodsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with the parent but attachToRoot false gives the item layout params from the
        // RecyclerView without adding the view; the RecyclerView adds it itself.
        View view = LayoutInflater.from(context).inflate(R.layout.integral_recyclerview_item, parent, false);
        GoodsViewHolder viewHolder = new GoodsViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull GoodsViewHolder holder, int position) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int width = dm.widthPixels;
        int height = dm.heightPixels;
        LinearLayout.LayoutParams para1 = (LinearLayout.LayoutParams) holder.iconView.getLayoutParams();
        // The icon height is half the screen width minus 12dp. For example, on a 1080 px wide
        // screen where 12dp converts to 36 px, the height is 540 - 36 = 504 px. The cast above
        // needs the icon's layout params to be LinearLayout params.
        para1.height = width / 2 - DensityUtil.dip2px(context, 12.0F);
        holder.iconView.setLayoutParams(para1);
        Goods goods = goodsList.get(position);
        // Only the first image id is used; an empty imageIdList makes get(0) throw
        // IndexOutOfBoundsException.
        ImageLoader.loadGoodsImage(context, holder.iconView, ImageUrlUtil.getImageUrl(goods.imageIdList.get(0)));
        holder.titleView.setText("" + goods.goodsName);
        holder.textView.setText("" + goods.description);
        holder.priceView.setText(MoneyFormat.format(goods.salePrice) + " 积分");
        // Each bind attaches a new listener holding this position's Goods, so a recycled holder
        // opens the goods it now shows.
        holder.itemView.setOnClickListener(new GoodsClickListener(this, goods));
    }

    @Override
    public int getItemCount() {
        return goodsList.size();
    }

    /**
     * The views are looked up once when the holder is created and reused on every bind.
     */
    public static class GoodsViewHolder extends RecyclerView.ViewHolder {
        // 商品图片
        ImageView iconView;
        // 商品标题
        TextView titleView;
        // 商品简介
        TextView textView;
        // 商品价格
        TextView priceView;

        public GoodsViewHolder(View view) {
            super(view);
            iconView = (ImageView) view.findViewById(R.id.integral_recyclerview_icon);
            titleView = (TextView) view.findViewById(R.id.integral_recyclerview_title);
            textView = (TextView) view.findViewById(R.id.integral_recyclerview_text);
            priceView = (TextView) view.findViewById(R.id.integral_recyclerview_price);
        }
    }
}
