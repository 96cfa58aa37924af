/*
 * Deletes a comment after the user confirms the dialog opened by CommentLongClickListener;
 * choosing cancel does nothing.
 */
package com.mirotro.app_android.complaint;

import com.mirotro.app_android.dialog.CustomDialog;

class CommentDeleteConfirmListener implements CustomDialog.OnDialogClickListener {

    final CommentLongClickListener fragment;
    final int position;

    CommentDeleteConfirmListener(CommentLongClickListener fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void onDialogClick(boolean isOk) {
        if (isOk) {
            // List position 0 is the detail header, so the comment index is the position minus
            // one; for example, position 3 picks comments.get(2).
            fragment.detailFragment.deleteComment(fragment.detailFragment.comments.get(position - 1));
        }
    }
}
