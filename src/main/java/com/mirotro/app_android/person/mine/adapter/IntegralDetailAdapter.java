/*
 * Shows points history entries in a ListView. Each row has a title built from the entry's typeName
 * and type, the points amount with the points unit, and the formatted add time. Rows reuse
 * recycled views through a holder stored in the view's tag.
 */
package com.mirotro.app_android.person.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mirotro.app_android.R;
import com.mirotro.app_android.bean.IntegralDetailBean;
import com.mirotro.app_android.util.DateUtil;

import java.util.List;

public class IntegralDetailAdapter extends BaseAdapter {
    private Context context;
    private List<IntegralDetailBean> integralDetails;

    public IntegralDetailAdapter(Context context, List<IntegralDetailBean> integralDetailBeanList) {
        this.context = context;
        this.integralDetails = integralDetailBeanList;
    }

    @Override
    public int getCount() {
        return integralDetails.size();
    }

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
        IntegralViewHolder viewHolder;
        if (view == null) {
            viewHolder = new IntegralViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.integral_listview_item, null);
            // The tag is set before the views are looked up. This works because the tag holds the
            // holder object itself, and the holder is filled in right after.
            view.setTag(viewHolder);
            viewHolder.titleView = (TextView) view.findViewById(R.id.integral_listview_title);
            viewHolder.pointView = (TextView) view.findViewById(R.id.integral_listview_point);
            viewHolder.timeView = (TextView) view.findViewById(R.id.integral_listview_time);
        } else {
            viewHolder = (IntegralViewHolder) view.getTag();
        }
        IntegralDetailBean integralDetailBean = integralDetails.get(i);
        // Type 0 appends 获得 (gained) and type 1 appends 消费 (spent) to typeName; any other value
        // sets no title text in this bind.
        int potType = integralDetailBean.type;
        if (potType == 0) {
            viewHolder.titleView.setText(integralDetailBean.typeName +"获得");
        } else if (potType == 1){
            viewHolder.titleView.setText(integralDetailBean.typeName +"消费");
        }
        // addPoints is shown as stored, followed by the points unit.
        viewHolder.pointView.setText(integralDetailBean.addPoints + "积分");
        viewHolder.timeView.setText("" + DateUtil.formatDate(integralDetailBean.addTime));
        return view;
    }

    class IntegralViewHolder {
        TextView titleView;
        TextView pointView;
        TextView timeView;
    }
}
