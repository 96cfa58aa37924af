/*
 * Handles the confirm button of the delete dialog for one list row. It deletes the message at the
 * captured position from the database, lowers the badge counts in the user's summary row when that
 * message was unread, posts an ExitStateEvent and reloads the list. position is the msgList index
 * from the moment of the long press.
 */
package com.mirotro.app_android.community;

import com.mirotro.app_android.event.ExitStateEvent;
import com.mirotro.app_android.dialog.CustomDialog;
import com.mirotro.app_android.entity.SummaryBean;
import com.mirotro.app_android.gen.MsgNumberBeanDao;
import com.mirotro.app_android.util.SpUtil;

import org.greenrobot.eventbus.EventBus;

class MsgDeleteDialogListener implements CustomDialog.OnDialogClickListener {
    final MsgItemLongClickListener outer;
    final int position;

    MsgDeleteDialogListener(MsgItemLongClickListener outer, int position) {
        this.outer = outer;
        this.position = position;
    }

    @Override
    public void onDialogClick(boolean which) {
        // Only a true click acts; otherwise nothing is changed.
        if (which) {
            // Only an unread message counts on the badge.
            boolean unread = !outer.activity.msgList.get(position).isRead();
            outer.activity.msgList.get(position).setRead(true);
            outer.activity.msgBeanDao.delete(outer.activity.msgList.get(position));

            //更新角标
            outer.activity.msgNumberBeanDao = outer.activity.daoSession.getMsgNumberBeanDao();
            SummaryBean bean = outer.activity.msgNumberBeanDao.queryBuilder().
                    where(MsgNumberBeanDao.Properties.userId.eq(SpUtil.get(outer.activity,"userId","")))
                    .unique();
            // Each count is lowered only while above zero, so it never goes negative. For example,
            // houseNum 0 and sum 3 become houseNum 0 and sum 2.
            if (bean != null && unread) {
                if (bean.houseNum > 0) {
                    bean.setHouseNum(bean.houseNum - 1);
                }
                if (bean.sum > 0) {
                    bean.setSum(bean.sum - 1);
                }
                outer.activity.msgNumberBeanDao.update(bean);
            }

            EventBus.getDefault().post(new ExitStateEvent(true));

            // Reloading refills msgList from the database, so the deleted row disappears from the
            // list.
            outer.activity.loadMessages();
        }
    }
}
