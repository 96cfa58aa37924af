/*
 * On a long press, passes the repair at the stored position to the adapter's
 * OnRepairActionListener, and does nothing when no listener is set. It always returns true, so the
 * long press is consumed.
 */
package com.mirotro.app_android.repair.a;

import android.view.View;

import com.mirotro.appweb.data.Repair;

/**
 * 列表区维修项的长按监听器.
 *
 * 长按一个列表区的维修项时, 将该维修项交给适配器的回调接口处理.
 */
class RepairLongClickListener implements View.OnLongClickListener
{
	final RepairListAdapter owner;
	final int position;

	/**
	 * 构造该类的实例.
	 * @param owner 分配给的维修项适配器.
	 * @param position 维修项的位置.
	 */
	RepairLongClickListener(RepairListAdapter owner, int position)
	{
		this.owner = owner;
		this.position = position;
	}

	@Override
	public boolean onLongClick(View v)
	{
		if (owner.listener != null)
			owner.listener.onRepairSelected(owner.repairs.get(position));
		return true;   //消费事件
	}
}
