/*
 * Long-pressing a row in a type 0 list that is not yet in edit mode enters edit mode. It resets
 * the select-all icon and flag and the button label, shows the bottom bar, and calls setEditMode,
 * which clears every selection.
 */
package com.mirotro.app_android.person.mine;

import android.view.View;
import android.widget.AdapterView;

import com.mirotro.app_android.R;

class CouponItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final CouponListFragment fragment;

    CouponItemLongClickListener(CouponListFragment couponListFragment) {
        this.fragment = couponListFragment;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        if (this.fragment.getArguments().getInt("type", -1) == 0 && !this.fragment.editMode) {
            this.fragment.selectAllImage.setImageResource(R.mipmap.pay_select_unselect);
            this.fragment.allSelected = false;
            this.fragment.receiveButton.setText("批量删除");
            this.fragment.receiveLayout.setVisibility(View.VISIBLE);
            this.fragment.setEditMode(true);
        }
        // Returning true consumes the long press, so the list does not also deliver a normal item
        // click for it.
        return true;
    }
}
