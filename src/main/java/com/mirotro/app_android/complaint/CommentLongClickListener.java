/*
 * Opens a delete confirmation dialog when a comment row in the detail list is long-pressed, and
 * hands the row position to CommentDeleteConfirmListener.
 */
package com.mirotro.app_android.complaint;

import android.view.View;
import android.widget.AdapterView;

import com.mirotro.app_android.dialog.CustomDialog;

class CommentLongClickListener implements AdapterView.OnItemLongClickListener {

    final ComplaintDetailFragment detailFragment;

    CommentLongClickListener(ComplaintDetailFragment detailFragment) {
        this.detailFragment = detailFragment;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
        if (position < 1) {//列表头不是评论
            // Returning false leaves a long-press on the header unconsumed, so no dialog opens for
            // it.
            return false;
        }
        CustomDialog customDialog = new CustomDialog(detailFragment.getActivity());
        customDialog.show();
        customDialog.setDialogTitle("删除该评论?");
        customDialog.setDialogText("");
        customDialog.setOnDialogClickListener(new CommentDeleteConfirmListener(this, position));
        // Returning true consumes the long press, so a normal item click does not also fire for
        // the row.
        return true;
    }
}
