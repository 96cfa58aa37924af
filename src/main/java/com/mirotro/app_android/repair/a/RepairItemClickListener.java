/*
 * Opens RepairDetailActivity when a repair row is tapped, passing the repair at the stored
 * position as the "repair" extra. It starts the activity for a result with request code 0, so the
 * adapter's context must be an Activity or the cast fails.
 */
package com.mirotro.app_android.repair.a;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.mirotro.app_android.repair.RepairDetailActivity;

import java.io.Serializable;

/**
 * 列表区维修项的点击监听器.
 *
 * 单击一个列表项, 将跳转到维修单详情界面. 所以本类保存适配器和位置, 用于创建跳转的 Intent.
 */
class RepairItemClickListener implements View.OnClickListener
{
	final RepairListAdapter owner;
	final int position;

	/**
	 * 构造该类的实例.
	 * @param owner 分配给的维修项适配器.
	 * @param position 维修项的位置.
	 */
	RepairItemClickListener(RepairListAdapter owner, int position)
	{
		this.owner = owner;
		this.position = position;
	}

	@Override
	public void onClick(View v)
	{
		Intent item = new Intent(owner.context, RepairDetailActivity.class);
		item.putExtra("repair", (Serializable) owner.repairs.get(position));
		((Activity)owner.context).startActivityForResult(item, 0);
	}
}
