/*
 * Lists the user's houses with their community, a unit-house label and a review-state label, and
 * gives the last row an even outer margin. Each new row caches its views and its layout's original
 * margins in a HouseAuditHolder tag. Every bind then sets both the margins and the state label, so
 * a recycled row never keeps another row's styling.
 */
package com.mirotro.app_android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mirotro.app_android.R;
import com.mirotro.app_android.util.DensityUtil;
import com.mirotro.appweb.data.HouseUser;

import java.util.List;

public class HouseAuditAdapter extends BaseAdapter {

    private Context context;
    private List<HouseUser> houses;

    public HouseAuditAdapter(Context context, List<HouseUser> houseUserList) {
        this.context = context;
        this.houses = houseUserList;
    }

    @Override
    public int getCount() {
        return houses.size();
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
        HouseAuditHolder holder = null;
        if (convertView == null) {
            // 填充布局
            convertView = LayoutInflater.from(context).inflate(R.layout.house_listview_item, null);
            holder = new HouseAuditHolder();
            // 初始化视图
            holder.layout = convertView.findViewById(R.id.house_listview_layout);
            // The margins read here come from the freshly inflated layout, before any bind changes
            // them, so they are the defaults a recycled row is restored to.
            LinearLayout.LayoutParams initialParams = (LinearLayout.LayoutParams) holder.layout.getLayoutParams();
            holder.defaultMargins = new int[]{initialParams.leftMargin, initialParams.topMargin,
                    initialParams.rightMargin, initialParams.bottomMargin};
            holder.titleView = convertView.findViewById(R.id.house_listview_title);
            holder.stateView = convertView.findViewById(R.id.house_listview_state);
            holder.textView = convertView.findViewById(R.id.house_listview_text);
            convertView.setTag(holder);
        } else {
            holder = (HouseAuditHolder) convertView.getTag();
        }

        // 调整外边距
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.layout.getLayoutParams();
        // Only the last position gets the uniform margin that DensityUtil.dip2px returns for 10;
        // with 5 houses that is position 4, since getCount() - 1 is 4.
        if (position == getCount() - 1) {
            int margin = DensityUtil.dip2px(context, 10.0F);
            layoutParams.setMargins(margin, margin, margin, margin);
            holder.layout.setLayoutParams(layoutParams);
        } else {
            layoutParams.setMargins(holder.defaultMargins[0], holder.defaultMargins[1],
                    holder.defaultMargins[2], holder.defaultMargins[3]);
            holder.layout.setLayoutParams(layoutParams);
        }

        // 设置视图内容
        holder.titleView.setText(houses.get(position).commName + "");
        // Example: unitName "2" and houseName "301" show "2-301".
        holder.textView.setText(houses.get(position).unitName + "-" + houses.get(position).houseName);
        // The three branches cover every pair of flags: both true hides the label; audited false
        // shows the first pending label even when pAudited is also false; and only audited true
        // with pAudited false shows the second label.
        if (houses.get(position).audited == true && houses.get(position).pAudited == true) {
            holder.stateView.setVisibility(View.GONE);
        } else if (houses.get(position).audited == false) {
            holder.stateView.setVisibility(View.VISIBLE);
            holder.stateView.setText("\u5f85\u4e1a\u4e3b\u5ba1\u6838");
            holder.stateView.setTextColor(0xFF999999);
        } else if (houses.get(position).pAudited == false) {
            holder.stateView.setVisibility(View.VISIBLE);
            holder.stateView.setText("\u5f85\u7269\u4e1a\u5ba1\u6838");
            holder.stateView.setTextColor(0xFF999999);
        }

        return convertView;
    }

    class HouseAuditHolder {
        LinearLayout layout;
        int[] defaultMargins;
        TextView titleView;
        TextView stateView;
        TextView textView;
    }
}
