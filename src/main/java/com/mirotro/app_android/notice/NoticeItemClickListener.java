/*
 * Opens the detail screen for a tapped announcement, passing the title as an intent extra and the
 * content through the "notice" preference. When the tapped announcement is flagged read, it
 * deletes that user's stored notice record for it. It then reloads the list from the first page
 * and posts NoticeUpdateEvent(0).
 */
package com.mirotro.app_android.notice;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.mirotro.app_android.event.NoticeUpdateEvent;
import com.mirotro.app_android.base.BaseApplication;
import com.mirotro.app_android.entity.NoticeBean2;
import com.mirotro.app_android.gen.NoticeBeanDao;
import com.mirotro.app_android.util.SpUtil;

import org.greenrobot.eventbus.EventBus;

class NoticeItemClickListener implements AdapterView.OnItemClickListener {

    final NoticeActivity activity;

    NoticeItemClickListener(NoticeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        Intent intent = new Intent(activity, NoticeDetailActivity.class);
        intent.putExtra("title", activity.announces.get(i).title);
        // The content travels through preferences rather than the intent, and NoticeDetailActivity
        // reads it and then clears it.
        SpUtil.put(activity, "notice", activity.announces.get(i).content + "");
        activity.startActivity(intent);

        if (activity.announces.get(i) != null && activity.announces.get(i).read) {
            activity.daoSession = BaseApplication.getInstance().getDaoSession();
            activity.noticeDao = activity.daoSession.getNoticeBeanDao();
            NoticeBean2 noticeBean2 = activity.noticeDao.queryBuilder()
                    .where(NoticeBeanDao.Properties.userId.eq(SpUtil.get(activity, "userId", "")),
                            NoticeBeanDao.Properties.annouceId.eq(activity.announces.get(i).announceId))
                    .unique();

            // lastAnnounceTime is reset before loadNotices so the callback clears and refills the
            // list. updateReadState then computes flags from the records that remain after the
            // deletion.
            if (noticeBean2 != null) {
                activity.noticeDao.delete(noticeBean2);
                activity.lastAnnounceTime = 0;
                activity.loadNotices(false);
            }
            EventBus.getDefault().post(new NoticeUpdateEvent(0));
        }
    }

}
