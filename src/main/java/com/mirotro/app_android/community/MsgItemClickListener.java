/*
 * Handles a tap on a message row. For roleType 0 it opens HouseUserActivity with the message's
 * houseId. Independently of the role, an unread message is marked read in the database, a
 * NoticeUpdateEvent(1) is posted and the list is reloaded. Already-read messages cause no database
 * write or reload.
 */
package com.mirotro.app_android.community;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.mirotro.app_android.event.NoticeUpdateEvent;
import com.mirotro.app_android.house.HouseUserActivity;

import org.greenrobot.eventbus.EventBus;

class MsgItemClickListener implements AdapterView.OnItemClickListener {

    final MsgActivity activity;

    MsgItemClickListener(MsgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

        // i indexes msgList directly, because the adapter was built on that same list.
        if (activity.msgList.get(i).roleType == 0) {
            Intent intent = new Intent(activity, HouseUserActivity.class);
            intent.putExtra("houseId", activity.msgList.get(i).houseId);
            activity.startActivity(intent);
        }

        //消息为未读状态则更新
        if (!activity.msgList.get(i).isRead()) {
            activity.msgList.get(i).setRead(true);
            activity.msgBeanDao.update(activity.msgList.get(i));

            EventBus.getDefault().post(new NoticeUpdateEvent(1));
            activity.loadMessages();
        }
    }
}
