/*
 * Handles the reply to a comment page request for the detail fragment. The fragment's commentTime
 * acts as the paging cursor: 0 means a fresh load that replaces the list, and any other value
 * means a load-more that appends to it. After any non-empty page, the cursor moves to the
 * commentTime of the last comment in the list. On a network error the list is emptied, and both
 * refresh indicators are stopped.
 */
package com.mirotro.app_android.repair;

import com.mirotro.app_android.http.RxSubscriber;
import com.mirotro.app_android.repair.a.CommentAdapter;
import com.mirotro.app_android.widget.LoadingView;
import com.mirotro.appweb.messages.GetRepairCommentsMsgRsp;

class CommentsLoadCallback extends RxSubscriber {

    final RepairDetailFragment outer;

    CommentsLoadCallback(RepairDetailFragment fragment, LoadingView loading) {
        super(loading);
        this.outer = fragment;
    }

    @Override
    protected void onSuccess(Object value) {
        GetRepairCommentsMsgRsp rsp = (GetRepairCommentsMsgRsp) value;
        // Clears any earlier "no more data" state, so that a later page can set it again only if
        // it comes back empty.
        outer.refreshLayout.setLoadmoreFinished(false);
        //如果为下拉刷新，显示数据的方式为清空之前的数据
        if (outer.commentTime == 0) {
            // The old list is cleared and redrawn even when the new page turns out to be empty.
            outer.comments.clear();
            if (outer.commentAdapter != null) {
                outer.commentAdapter.notifyDataSetChanged();
            }
            outer.refreshLayout.finishRefresh();
            outer.refreshLayout.finishLoadmore();
        } else {//显示为上一次数据往后继续添加
            outer.refreshLayout.finishLoadmore();
            if (rsp != null) {
                // An empty page is marked as the end of the data only during load-more. An empty
                // fresh load just leaves the list blank.
                if (rsp.commentList == null || rsp.commentList.size() == 0) {
                    outer.refreshLayout.setLoadmoreFinished(true);
                }
            }
        }
        if (rsp != null && rsp.commentList != null && rsp.commentList.size() > 0) {
            outer.comments.addAll(rsp.commentList);
            // Example: 3 loaded comments plus a page of 2 gives a cursor equal to the commentTime
            // at index 4.
            outer.commentTime = outer.comments.get(outer.comments.size() - 1).commentTime;
            // The adapter is created lazily on the first non-empty page. After that, the same
            // comments list is only redrawn.
            if (outer.commentAdapter == null) {
                outer.commentAdapter = new CommentAdapter(outer.getActivity(), outer.comments);
                outer.listView.setAdapter(outer.commentAdapter);
            } else {
                outer.commentAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onNetError() {
        super.onNetError();
        outer.refreshLayout.finishRefresh();
        outer.refreshLayout.finishLoadmore();
        // Loaded comments are dropped even during load-more, and an adapter is created if needed
        // so that an empty list is drawn.
        outer.comments.clear();
        if (outer.commentAdapter == null) {
            outer.commentAdapter = new CommentAdapter(outer.getActivity(), outer.comments);
            outer.listView.setAdapter(outer.commentAdapter);
        } else {
            outer.commentAdapter.notifyDataSetChanged();
        }
    }
}
