/*
 * Applies an announcements response to NoticeActivity. On a first page it replaces the list; on a
 * later page it appends, and if that page is empty it marks load-more finished. Afterwards it
 * shows or hides the no-data view and refreshes the read state. On a network error it shows the
 * error view, stops both indicators and empties the list.
 */
package com.mirotro.app_android.notice;

import com.mirotro.app_android.http.RxSubscriber;
import com.mirotro.app_android.widget.LoadingView;
import com.mirotro.appweb.messages.GetAnnouncesMsgRsp;

class NoticeLoadCallback extends RxSubscriber {

    final NoticeActivity activity;

    private final boolean firstPage;

    NoticeLoadCallback(NoticeActivity activity, LoadingView o) {
        super(o);
        this.activity = activity;
        // The page type is captured at construction, so it follows the cursor at the time of the
        // request, not when the response arrives.
        this.firstPage = activity.lastAnnounceTime == 0;
    }

    @Override
    protected void onSuccess(Object o) {
        GetAnnouncesMsgRsp getAnnounceMsgRsp = (GetAnnouncesMsgRsp) o;

        activity.netErrorView.removeNetErrorView();

        // This is reset first so that a successful refresh re-enables load-more after an earlier
        // empty page.
        activity.refreshLayout.setLoadmoreFinished(false);
        if (firstPage) {
            activity.announces.clear();
            activity.refreshLayout.finishRefresh();
        } else {
            activity.refreshLayout.finishLoadmore();
            if (getAnnounceMsgRsp != null) {
                if (getAnnounceMsgRsp.announceList == null || getAnnounceMsgRsp.announceList.size() == 0) {
                    activity.refreshLayout.setLoadmoreFinished(true);
                }
            }
        }

        if (getAnnounceMsgRsp != null && getAnnounceMsgRsp.announceList != null) {
            activity.announces.addAll(getAnnounceMsgRsp.announceList);
        }

        if (activity.announces != null && activity.announces.size() > 0) {
            activity.noDataView.removeNoDataView();
            activity.updateReadState();
        } else {
            activity.updateReadState();
            activity.noDataView.addNoDataView();
        }
    }

    @Override
    public void onNetError() {
        activity.netErrorView.addNetErrorView();

        activity.refreshLayout.finishRefresh();
        activity.refreshLayout.finishLoadmore();
        activity.announces.clear();
        activity.updateReadState();
    }
}
