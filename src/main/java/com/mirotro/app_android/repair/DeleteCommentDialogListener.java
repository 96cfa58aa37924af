/*
 * Acts on the delete-confirmation dialog. Cancel does nothing; confirm looks up the long-pressed
 * comment through the enclosing listener's fragment and asks the fragment to delete it.
 */
package com.mirotro.app_android.repair;

import com.mirotro.app_android.dialog.CustomDialog;

class DeleteCommentDialogListener implements CustomDialog.OnDialogClickListener {

    final CommentLongClickListener outer;
    final int position;

    DeleteCommentDialogListener(CommentLongClickListener listener, int position) {
        this.outer = listener;
        this.position = position;
    }

    @Override
    public void onDialogClick(boolean isConfirm) {
        if (!isConfirm) {
            return;
        }
        // The list row position is one ahead of the comments index, so row 1 selects comments[0].
        outer.outer.deleteComment(outer.outer.comments.get(position - 1));
    }
}
