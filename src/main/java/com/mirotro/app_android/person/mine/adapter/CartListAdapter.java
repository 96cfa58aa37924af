/*
 * Shows cart goods in a ListView, one row per GoodsBean in the list given to the constructor: a
 * select icon, an image, the title, the price in points, and the quantity with add and subtract
 * buttons. Each bind attaches small listener objects that carry the row position. The select icon
 * goes to the OnItemClickListener, while add and subtract call addOrSubCartGoods. That method
 * updates the stored cart row through the greenDAO session from BaseApplication. It then notifies
 * the OnCartChangedListener, redraws the list and posts a CartNumberEvent on the default EventBus.
 */
package com.mirotro.app_android.person.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mirotro.app_android.R;
import com.mirotro.app_android.base.BaseApplication;
import com.mirotro.app_android.entity.GoodsBean;
import com.mirotro.app_android.event.CartNumberEvent;
import com.mirotro.app_android.gen.CartGoodsBeanDao;
import com.mirotro.app_android.gen.DaoSession;
import com.mirotro.app_android.util.ImageLoader;
import com.mirotro.app_android.util.ImageUrlUtil;
import com.mirotro.app_android.util.MoneyFormat;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

public class CartListAdapter extends BaseAdapter {
    private Context context;
    /**
     * Held by reference, not copied, and package-private so the click listeners in this package
     * can fetch a row's bean by position.
     */
    List<GoodsBean> cartGoodsList;
    /**
     * Both DAO fields are assigned again on every add or subtract call that passes the quantity
     * limits, not in the constructor.
     */
    private DaoSession daoSession;
    private CartGoodsBeanDao cartGoodsBeanDao;
    /**
     * Package-private so PositionClickListener can read it. It stays null until
     * setOnItemClickListener is called, and select-icon clicks are dropped until then.
     */
    OnItemClickListener onItemClickListener;
    private OnCartChangedListener onCartChangedListener;

    /**
     * Called after every add or subtract that gets past the quantity limits; the argument is true
     * in both cases.
     */
    public interface OnCartChangedListener {
        void onCartChanged(boolean isAddOrSub);
    }

    public CartListAdapter(Context context, List<GoodsBean> cartGoodsBeanList) {
        this.context = context;
        this.cartGoodsList = cartGoodsBeanList;
    }

    @Override
    public int getCount() {
        return cartGoodsList.size();
    }

    /**
     * Returns null, so code that needs a row's bean reads cartGoodsList by position, as the click
     * listeners do.
     */
    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        CartViewHolder viewHolder;
        // A null view means there is no row to recycle, so the layout is inflated, its child views
        // are looked up once and the holder is kept in the tag; otherwise the holder stored there
        // is reused.
        if (view == null) {
            viewHolder = new CartViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.cart_listview_item, null);
            viewHolder.selectIcon = (ImageView) view.findViewById(R.id.cart_listview_select);
            viewHolder.iconView = (ImageView) view.findViewById(R.id.cart_listview_icon);
            viewHolder.titleView = (TextView) view.findViewById(R.id.cart_listview_title);
            viewHolder.priceView = (TextView) view.findViewById(R.id.cart_listview_price);
            viewHolder.numberView = (TextView) view.findViewById(R.id.cart_listview_number);
            viewHolder.subView = (TextView) view.findViewById(R.id.cart_listview_sub);
            viewHolder.addView = (TextView) view.findViewById(R.id.cart_listview_add);
            view.setTag(viewHolder);
        } else {
            viewHolder = (CartViewHolder) view.getTag();
        }
        // In edit mode the icon reflects editSelect, otherwise sumSelect, so one icon shows two
        // separate selections depending on the item's edit flag.
        if (cartGoodsList.get(i).edit) {
            if (cartGoodsList.get(i).editSelect) {
                viewHolder.selectIcon.setImageResource(R.mipmap.pay_select_select);
            } else {
                viewHolder.selectIcon.setImageResource(R.mipmap.pay_select_unselect);
            }
        } else {
            if (cartGoodsList.get(i).sumSelect) {
                viewHolder.selectIcon.setImageResource(R.mipmap.pay_select_select);
            } else {
                viewHolder.selectIcon.setImageResource(R.mipmap.pay_select_unselect);
            }
        }
        // New listeners are made on every bind because a recycled view may now show a different
        // position; an old listener would act on the row it was made for.
        viewHolder.selectIcon.setOnClickListener(new PositionClickListener(this, i));
        ImageLoader.loadImage(context, viewHolder.iconView, ImageUrlUtil.getImageUrl(cartGoodsList.get(i).productIcon));
        viewHolder.titleView.setText("" + cartGoodsList.get(i).goodsName);
        // The price goes through MoneyFormat and is followed by the points unit.
        viewHolder.priceView.setText(MoneyFormat.format(cartGoodsList.get(i).price) + " 积分");
        viewHolder.numberView.setText("" + cartGoodsList.get(i).productNum);
        // 加减按钮点击事件
        viewHolder.subView.setOnClickListener(new CartSubClickListener(this, i));
        viewHolder.addView.setOnClickListener(new CartAddClickListener(this, i));
        return view;
    }

    /**
     * Changes the stored quantity by one for the row with the same goodsId and userId. Ignored while the item
     * is in edit mode.
     */
    final void addOrSubCartGoods(GoodsBean cartGoodsBean, boolean isAdd) {
        if (cartGoodsBean.edit) {
            return;
        }
        // Subtracting at 1 or adding at 99 returns before any database access, which keeps the
        // quantity in 1..99 as read from the list bean. Example: productNum 1 with isAdd false
        // exits here, and productNum 99 with isAdd true exits at the next check.
        if (cartGoodsBean.productNum == 1 && !isAdd) {
            return;
        }
        // 限制最多添加99件
        if (cartGoodsBean.productNum == 99 && isAdd) {
            return;
        }
        // The session is fetched from the application instance on each call, and the DAO from that
        // session.
        daoSession = BaseApplication.getInstance().getDaoSession();
        cartGoodsBeanDao = daoSession.getCartGoodsBeanDao();
        // Finds the one stored row for this goodsId and userId, as ProductActivity.addToCart stores it. When
        // none is found nothing is written, but the listener, refresh and event below still run.
        GoodsBean cartGoods = cartGoodsBeanDao.queryBuilder().where(CartGoodsBeanDao.Properties.GoodsId.eq(cartGoodsBean.goodsId),
                CartGoodsBeanDao.Properties.UserId.eq(cartGoodsBean.userId)).unique();
        if (cartGoods != null) {// 该商品在购物车中已存在
            // Only the stored row fetched above is changed; the in-list bean that the limit checks
            // read keeps its own productNum.
            if (!isAdd) {
                cartGoods.productNum --;
            } else if (isAdd) {
                cartGoods.productNum ++;
            }
            // Writes the changed row back to the database through the DAO.
            cartGoodsBeanDao.update(cartGoods);
        }
        // Runs even when no stored row was found, so the listener hears of a change whether or not
        // anything was written.
        if (onCartChangedListener != null) {
            onCartChangedListener.onCartChanged(true);
        }
        // Redraws every row from cartGoodsList.
        notifyDataSetChanged();
        // Posts CartNumberEvent(true) to any subscriber, whether the step was an add or a
        // subtract.
        EventBus.getDefault().post(new CartNumberEvent(true));
    }

    class CartViewHolder {
        // 购物车商品选择
        ImageView selectIcon;
        // 商品图片
        ImageView iconView;
        // 商品标题
        TextView titleView;
        // 商品价格
        TextView priceView;
        // 商品数量
        TextView numberView;
        // 减数量按钮
        TextView subView;
        // 加数量按钮
        TextView addView;
    }

    public void setOnItemClickListener(OnItemClickListener onSelectItemClickListener) {
        this.onItemClickListener = onSelectItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setOnCartChangedListener(OnCartChangedListener onAddOrSubCartListener) {
        this.onCartChangedListener = onAddOrSubCartListener;
    }
}
