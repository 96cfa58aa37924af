/*
 * Handles the server reply to adding a repair comment. On status 1 it copies the server-assigned
 * id onto the local comment, appends that comment to the fragment's shared comment list and
 * redraws the list. A null reply or any other status leaves the list unchanged.
 */
package com.mirotro.app_android.repair;

import com.mirotro.app_android.http.RxSubscriber;
import com.mirotro.appweb.data.RepairComment;
import com.mirotro.appweb.messages.AddRepairCommentMsgRsp;

class AddCommentCallback extends RxSubscriber {

    final RepairDetailFragment outer;
    final RepairComment comment;

    AddCommentCallback(RepairDetailFragment fragment, RepairComment comment) {
        this.outer = fragment;
        this.comment = comment;
    }

    @Override
    protected void onSuccess(Object value) {
        AddRepairCommentMsgRsp rsp = (AddRepairCommentMsgRsp) value;
        if (rsp != null && rsp.status == 1) {
            // The id is written onto the same object the caller passed in, so the entry added to
            // the list carries it.
            comment.commentId = rsp.commentId;
            outer.comments.add(comment);
            // The new comment becomes the paging cursor only when it is the sole loaded comment.
            if (outer.comments.size() == 1) {
                outer.commentTime = comment.commentTime;
            }
            outer.commentAdapter.notifyDataSetChanged();
        }
    }
}
