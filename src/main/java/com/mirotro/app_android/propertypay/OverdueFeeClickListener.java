package com.mirotro.app_android.propertypay;

import android.view.View;
import android.widget.AdapterView;


/**
 * Opens the detail for the tapped unpaid fee.
 */
class OverdueFeeClickListener implements AdapterView.OnItemClickListener {

    final OverdueFeeFragment fragment;

    OverdueFeeClickListener(OverdueFeeFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * 对ListView 添加item的点击事件监听
     *
     * @param parent 代表发生事件的ListView
     * @param view   点击时候的view对象
     * @param position 选中ListView中位置
     * @param id   参数view对象在ListView中的ID号
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes overdueFees directly, so the adapter must list exactly that list,
        // in the same order, with no extra rows.
        fragment.loadFeeDetail(fragment.overdueFees.get(position));
    }
}
