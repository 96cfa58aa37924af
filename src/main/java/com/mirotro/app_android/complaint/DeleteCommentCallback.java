/*
 * Applies a confirmed comment deletion to ComplaintDetailFragment. On status 1 the comment is
 * removed from the shared list, the paging cursor is recomputed and the adapter is refreshed.
 */
package com.mirotro.app_android.complaint;

import com.mirotro.app_android.http.RxSubscriber;
import com.mirotro.app_android.widget.LoadingView;
import com.mirotro.appweb.data.ComplaintComment;
import com.mirotro.appweb.messages.DeleteComplaintCommentMsgRsp;

class DeleteCommentCallback extends RxSubscriber {

    final ComplaintDetailFragment fragment;
    final ComplaintComment comment;

    DeleteCommentCallback(ComplaintDetailFragment fragment, LoadingView loadingView, ComplaintComment comment) {
        super(loadingView);
        this.fragment = fragment;
        this.comment = comment;
    }

    @Override
    protected void onSuccess(Object o) {
        DeleteComplaintCommentMsgRsp deleteComplaintCommentMsgRsp = (DeleteComplaintCommentMsgRsp) o;
        if (deleteComplaintCommentMsgRsp != null) {
            if (deleteComplaintCommentMsgRsp.status == 1) {
                fragment.comments.remove(comment);
                if (fragment.comments != null && fragment.comments.size() > 0) {
                    // The cursor follows the last remaining comment. For example, removing the
                    // comment at 300 from [100, 200, 300] leaves lastCommentTime at 200.
                    fragment.lastCommentTime = fragment.comments.get(fragment.comments.size() - 1).commentTime;
                } else {
                    // With no comments left, the cursor goes back to 0, so the next load starts
                    // from the first page.
                    fragment.lastCommentTime = 0;
                }
                fragment.commentAdapter.notifyDataSetChanged();
            }
        }
    }
}
