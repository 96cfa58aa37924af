/*
 * Binds repairs to ListView rows that show an unread dot, the house text, the repair type name, a
 * status icon, the description, the appointment time and a grid of up to six pictures. Each bind
 * gives the row's grid a new three-column layout manager and a new RepairImageAdapter. Each bind
 * also gives the row's mask view a tap listener that opens the detail screen and a long-press
 * listener that hands the repair to OnRepairActionListener. The repairs, context and listener
 * fields are package-visible so those listener classes can read them.
 */
package com.mirotro.app_android.repair.a;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mirotro.app_android.R;
import com.mirotro.app_android.bean.RepairListImageBean;
import com.mirotro.app_android.repair.RepairTypeNames;
import com.mirotro.app_android.util.DateUtil;
import com.mirotro.appweb.data.Repair;

import java.util.ArrayList;
import java.util.List;

/** 维修列表的数据适配器, 用于分配列表数据给 ListView.*/
public class RepairListAdapter extends BaseAdapter
{
	/** 已加载的维修数据. */
	List<Repair> repairs;
	/**
	 * May be null; RepairLongClickListener checks for null before calling it.
	 */
	OnRepairActionListener listener;
	
	/** 应用上下文. */
	Context context;

	public RepairListAdapter(Context context, List<Repair> items, OnRepairActionListener listener)
	{
		this.context = context;
		this.repairs = items;
		this.listener = listener;
	}

	@Override
	public int getCount() { return repairs.size(); }

	@Override
	public Repair getItem(int position) { return repairs.get(position); }

	/**
	 * The row position doubles as the id, so ids shift when items are inserted or removed.
	 */
	@Override
	public long getItemId(int position) { return position; }

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		RepairItemHolder holder;
		if (convertView == null)
		{
			holder = new RepairItemHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.repair_list_listview_item, null, false);

			holder.container = convertView.findViewById(R.id.repair_fragmentlist_listview_layout);
			holder.unreadDot = convertView.findViewById(R.id.repair_fragmentlist_listview_unread);
			holder.typeText = convertView.findViewById(R.id.repair_fragmentlist_listview_type);
			holder.statusImage = convertView.findViewById(R.id.repair_fragmentlist_listview_status);
			holder.imagesView = convertView.findViewById(R.id.repair_fragmentlist_listview_recyclerview);
			holder.houseText = convertView.findViewById(R.id.repair_fragmentlist_listview_house);
			holder.descriptionText = convertView.findViewById(R.id.repair_fragmentlist_listview_description);
			holder.maskView = convertView.findViewById(R.id.repair_fragmentlist_listview_mask);
			holder.timeText = convertView.findViewById(R.id.repair_fragmentlist_listview_time);

			convertView.setTag(holder);
		}
		else
			holder = (RepairItemHolder) convertView.getTag();

		//是否已读的显示
		if (repairs.get(position).read)
		{
			holder.unreadDot.setVisibility(View.VISIBLE);
		}
		else
		{
			holder.unreadDot.setVisibility(View.GONE);
		}
		
		//将选择的房间信息传过来
		holder.houseText.setText(""+repairs.get(position).combination);

		//设置图片的网格布局管理器
		final GridLayoutManager layoutManager = new GridLayoutManager(context, 3);
		layoutManager.setOrientation(GridLayoutManager.VERTICAL);
		holder.imagesView.setLayoutManager(layoutManager);
		// Nested scrolling is turned off so the inner grid does not take part in nested scrolling
		// with its parent.
		holder.imagesView.setNestedScrollingEnabled(false);

		RepairListImageBean repairListImageBean;
		List<RepairListImageBean> repairListImageBeanList = new ArrayList<>();
		if (repairs.get(position).cimageIdList != null)
		{
			if (repairs.get(position).cimageIdList.size() >= 0)
			{
				// Only the first six images are copied. For example, nine ids give six beans,
				// which the three-column grid shows as two rows. The path list must be at least as
				// long as the copied part.
				for (int i = 0; i < repairs.get(position).cimageIdList.size(); i++)
				{
					if (i < 6)
					{
						repairListImageBean = new RepairListImageBean();
						repairListImageBean.setImageId(repairs.get(position).cimageIdList.get(i));
						repairListImageBean.setImagePath(repairs.get(position).cimagePathList.get(i));
						repairListImageBeanList.add(repairListImageBean);
					}
				}
			}
		}
		final RepairImageAdapter repairListImageAdapter = new RepairImageAdapter(context,repairListImageBeanList);
		holder.imagesView.setAdapter(repairListImageAdapter);

		// Both listeners capture the current position, so they are recreated each time a recycled
		// row is bound.
		holder.maskView.setOnClickListener(new RepairItemClickListener(this, position));
		holder.maskView.setOnLongClickListener(new RepairLongClickListener(this, position));

		//报修的类型的显示
		holder.typeText.setText(""+RepairTypeNames.getRepairTypeName(repairs.get(position).repairType));
		// Status 0, 1 and 2 select the accepted, dealing and finished icons. Any other status
		// leaves the icon from the recycled row.
		if (repairs.get(position).status == 0)
			holder.statusImage.setImageResource(R.mipmap.repair_accept);
		else if (repairs.get(position).status == 1)
			holder.statusImage.setImageResource(R.mipmap.repair_dealing);
		else if (repairs.get(position).status == 2)
			holder.statusImage.setImageResource(R.mipmap.repair_finish);
		holder.descriptionText.setText(""+repairs.get(position).description);
		//设置预约时间的显示, 如果没有选择时间则显示为"尽快"
		if (repairs.get(position).appointTime1 == 0)
		{
			holder.timeText.setText("尽快");
		}
		else
		{
			// Both appointment times are formatted with null as the second argument and joined by
			// a hyphen. appointTime2 is shown even when it is 0.
			holder.timeText.setText(DateUtil.formatDate(repairs.get(position).appointTime1,
							null) + "-" + DateUtil.formatDate(repairs.get(position).appointTime2, null));
		}
		return convertView;
	}

	private class RepairItemHolder
	{
		private LinearLayout container;
		private TextView unreadDot;
		private TextView typeText;
		private ImageView statusImage;
		private RecyclerView imagesView;
		private TextView houseText;
		private TextView descriptionText;
		private TextView maskView;
		private TextView timeText;
	}
	
	/** 维修项中的操作回调接口. */
	public interface OnRepairActionListener
	{
		/**
		 * Receives the repair whose row was long-pressed.
		 */
		void onRepairSelected(Repair repair);
	}
}
