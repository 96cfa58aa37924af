/*
 * Applies one page of comments to ComplaintDetailFragment, reading and updating its shared
 * comments list, lastCommentTime cursor, adapter and refresh layout. A lastCommentTime of 0 marks
 * a first page or a pull-to-refresh, so existing comments are cleared before the new ones are
 * added. Any other value marks a load-more, where a null or empty page turns further loading off.
 * After a non-empty page the cursor moves to the commentTime of the last loaded comment, and the
 * next GetComplaintCommentsMsg sends that value.
 */
package com.mirotro.app_android.complaint;

import com.mirotro.app_android.complaint.adapter.ComplaintCommentAdapter;
import com.mirotro.app_android.http.RxSubscriber;
import com.mirotro.app_android.widget.LoadingView;
import com.mirotro.appweb.messages.GetComplaintCommentsMsgRsp;

class CommentListCallback extends RxSubscriber {
    final ComplaintDetailFragment fragment;

    CommentListCallback(ComplaintDetailFragment fragment, LoadingView loadingView) {
        super(loadingView);
        this.fragment = fragment;
    }

    @Override
    protected void onSuccess(Object o) {
        GetComplaintCommentsMsgRsp getComplaintCommentsMsgRsp = (GetComplaintCommentsMsgRsp) o;
        // Load-more is turned back on for every reply, and is switched off again below only when a
        // load-more page comes back empty.
        fragment.refreshLayout.setLoadmoreFinished(false);
        if (fragment.lastCommentTime == 0) {
            fragment.comments.clear();
            // commentAdapter can be null here, in which case only the list is cleared; the branch
            // below creates the adapter once data arrives.
            if (fragment.commentAdapter != null) {
                fragment.commentAdapter.notifyDataSetChanged();
            }
            fragment.refreshLayout.finishRefresh();
            fragment.refreshLayout.finishLoadmore();
        } else {
            fragment.refreshLayout.finishLoadmore();
            if (getComplaintCommentsMsgRsp != null) {
                if (getComplaintCommentsMsgRsp.complaintList == null || getComplaintCommentsMsgRsp.complaintList.size() == 0) {
                    fragment.refreshLayout.setLoadmoreFinished(true);
                }
            }
        }
        if (getComplaintCommentsMsgRsp != null) {
            if (getComplaintCommentsMsgRsp.complaintList != null && getComplaintCommentsMsgRsp.complaintList.size() > 0) {
                fragment.comments.addAll(getComplaintCommentsMsgRsp.complaintList);
                // Example: if the last comment on the page has commentTime 1700, lastCommentTime
                // becomes 1700 and the next load-more sends 1700 as its cursor.
                fragment.lastCommentTime = fragment.comments.get(fragment.comments.size() - 1).commentTime;
                // The adapter is created and attached on first use. Otherwise the existing
                // adapter, built over fragment.comments, only needs a notify.
                if (fragment.commentAdapter == null) {
                    fragment.commentAdapter = new ComplaintCommentAdapter(fragment.getActivity(), fragment.comments);
                    fragment.listView.setAdapter(fragment.commentAdapter);
                } else {
                    fragment.commentAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public void onNetError() {
        super.onNetError();
        fragment.refreshLayout.finishRefresh();
        fragment.refreshLayout.finishLoadmore();
        // A network error empties the comments on screen and resets lastCommentTime, so the next
        // load starts again from the first page.
        fragment.comments.clear();
        fragment.lastCommentTime = 0;
        // This is the same create-or-notify step as in onSuccess, so the emptied list is redrawn
        // either way.
        if (fragment.commentAdapter == null) {
            fragment.commentAdapter = new ComplaintCommentAdapter(fragment.getActivity(), fragment.comments);
            fragment.listView.setAdapter(fragment.commentAdapter);
        } else {
            fragment.commentAdapter.notifyDataSetChanged();
        }

    }
}
