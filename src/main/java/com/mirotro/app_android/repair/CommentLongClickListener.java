/*
 * A long press on a comment row opens a confirmation dialog asking whether to delete the comment.
 * It passes the pressed row position to a DeleteCommentDialogListener, which deletes the comment
 * if the user confirms.
 */
package com.mirotro.app_android.repair;

import android.view.View;
import android.widget.AdapterView;

import com.mirotro.app_android.dialog.CustomDialog;

class CommentLongClickListener implements AdapterView.OnItemLongClickListener {

    final RepairDetailFragment outer;

    CommentLongClickListener(RepairDetailFragment fragment) {
        this.outer = fragment;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        CustomDialog dialog = new CustomDialog(outer.getActivity());
        dialog.show();
        dialog.setDialogTitle("删除该评论?");
        dialog.setDialogText("");
        dialog.setOnDialogClickListener(new DeleteCommentDialogListener(this, position));
        // Returning true marks the long press as consumed, so the list does not also deliver an
        // item click for it.
        return true;
    }
}
