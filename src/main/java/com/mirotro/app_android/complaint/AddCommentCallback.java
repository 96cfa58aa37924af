/*
 * Handles the server reply to posting a comment. On status 1 it copies the server's commentId onto
 * the comment built locally, appends that comment to the detail fragment's shared comments list
 * and refreshes the adapter. A null reply or any other status leaves the list unchanged, so the
 * posted text does not appear.
 */
package com.mirotro.app_android.complaint;

import com.mirotro.app_android.http.RxSubscriber;
import com.mirotro.appweb.data.ComplaintComment;
import com.mirotro.appweb.messages.AddComplaintCommentMsgRsp;

class AddCommentCallback extends RxSubscriber {
    final ComplaintDetailFragment fragment;
    final ComplaintComment comment;

    AddCommentCallback(ComplaintDetailFragment fragment, ComplaintComment comment) {
        this.fragment = fragment;
        this.comment = comment;
    }

    @Override
    protected void onSuccess(Object o) {
        AddComplaintCommentMsgRsp addComplaintCommentMsgRsp = (AddComplaintCommentMsgRsp) o;
        if (addComplaintCommentMsgRsp != null) {
            if (addComplaintCommentMsgRsp.status == 1) {
                // sendComment builds the comment with an empty commentId, and filling it here lets
                // a later delete request name this comment.
                comment.commentId = addComplaintCommentMsgRsp.commentId;
                fragment.comments.add(comment);
                // The new comment becomes the paging cursor only when it is the sole loaded comment.
                if (fragment.comments.size() == 1) {
                    fragment.lastCommentTime = comment.commentTime;
                }
                fragment.commentAdapter.notifyDataSetChanged();
            }
        }
    }
}
