/*
 * Handles the reply to deleting a comment. On status 1 it removes that comment object from the
 * fragment's list, recomputes the paging cursor from the list's new last element and redraws the
 * list.
 */
package com.mirotro.app_android.repair;

import com.mirotro.app_android.http.RxSubscriber;
import com.mirotro.app_android.widget.LoadingView;
import com.mirotro.appweb.data.RepairComment;
import com.mirotro.appweb.messages.DeleteRepairCommentMsgRsp;

class DeleteCommentCallback extends RxSubscriber {

    final RepairDetailFragment outer;
    final RepairComment comment;

    DeleteCommentCallback(RepairDetailFragment fragment, LoadingView loading, RepairComment comment) {
        super(loading);
        this.outer = fragment;
        this.comment = comment;
    }

    @Override
    protected void onSuccess(Object value) {
        DeleteRepairCommentMsgRsp msg = (DeleteRepairCommentMsgRsp) value;
        if (msg != null && msg.status == 1) {
            outer.comments.remove(comment);
            if (outer.comments != null && outer.comments.size() > 0) {
                // Example: deleting the last of 4 comments sets the cursor to index 2's
                // commentTime.
                outer.commentTime = outer.comments.get(outer.comments.size() - 1).commentTime;
            } else {
                // With no comments left, the cursor returns to 0, so the next load is handled as a
                // fresh load that clears the list.
                outer.commentTime = 0;
            }
            outer.commentAdapter.notifyDataSetChanged();

        }
    }
}
