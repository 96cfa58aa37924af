/*
 * Follows resident notices from the server into the local greenDAO database and onto their list
 * screens. db reaches the application's DaoSession, and counts reads the current user's
 * unread-count row from it. The first test pushes two house-audit messages, drains them into the
 * database and opens the message list. It then checks that reading and deleting rows move the
 * houseNum and sum counts. The second test stores eleven announcements and pages through them ten
 * at a time. It also checks that opening one marks it read.
 */
package com.mirotro.app_android.notice;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.mirotro.app_android.R;
import com.mirotro.app_android.base.BaseApplication;
import com.mirotro.app_android.community.MsgActivity;
import com.mirotro.app_android.entity.SummaryBean;
import com.mirotro.app_android.gen.DaoSession;
import com.mirotro.app_android.gen.MsgNumberBeanDao;
import com.mirotro.app_android.house.ResidentSteps;
import com.mirotro.app_android.main.MainActivity;
import com.mirotro.appweb.messages.HouseAuditNotifyMsg;

import org.junit.Test;

import java.util.HashSet;
import java.util.Set;

import static org.junit.Assert.*;

/** House-audit messages from the push drain, community announcements. */
public class NoticeJobTest extends ResidentSteps {

    private static DaoSession db() {
        return BaseApplication.getInstance().getDaoSession();
    }

    private static SummaryBean counts() {
        // greenDAO's unique returns null when the user has no row, so any count read after that
        // fails with a NullPointerException.
        return db().getMsgNumberBeanDao().queryBuilder().where(MsgNumberBeanDao.Properties.userId.eq(userId())).unique();
    }

    @Test
    public void readsAndDeletesHouseAuditMessagesWithTheBadgeFollowing() {
        newResident();
        // ++time gives each message a strictly later auditTime, so H2102 is newer than H2101 and
        // is expected at the top of the list.
        long time = System.currentTimeMillis();
        for (String houseId : new String[] {"H2101", "H2102"}) {
            HouseAuditNotifyMsg msg = new HouseAuditNotifyMsg();
            msg.userId = userId();
            msg.houseId = houseId;
            msg.roleType = 1;
            msg.scenario = 1;
            msg.message = "业主已通过您的入住申请" + houseId;
            msg.auditTime = ++time;
            server.push(userId(), msg);
        }
        // The list is opened only after both messages are in the local table, so the counts
        // checked next already include them.
        drain(() -> db().getMsgBeanDao().count() == 2);
        assertEquals(2, counts().houseNum);

        MainActivity main = start(MainActivity.class);
        MsgActivity messages = fromHome(main, "消息", MsgActivity.class);
        ListView list = messages.findViewById(R.id.msg_listview);
        assertEquals(2, list.getCount());
        assertTrue(rowText(list, 0).contains("H2102"));
        // A fresh row shows its unread marker.
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.msg_listview_is_read).getVisibility());

        // Opening the row hides its marker and lowers houseNum from 2 to 1.
        clickRow(list, 0);
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.msg_listview_is_read).getVisibility());
        assertEquals(1, counts().houseNum);

        // deleting the message already read leaves the one unread counted
        longClickRow(list, 0);
        confirm();
        // With the read H2102 row deleted, H2101 moves up to row 0.
        assertEquals(1, list.getCount());
        assertTrue(rowText(list, 0).contains("H2101"));
        assertEquals(1, counts().houseNum);
        longClickRow(list, 0);
        confirm();
        // Deleting the last unread message brings both houseNum and the overall sum to zero.
        assertEquals(0, counts().houseNum);
        assertEquals(0, counts().sum);
    }

    @Test
    public void pagesAnnouncementsByTimeAndClearsTheUnreadMark() {
        // Eleven announcements are one more than the first page of ten, so a second page must
        // load.
        for (int i = 1; i <= 11; i++) {
            server.announce("C1", "公告" + i, "<p>内容" + i + "</p>");
        }
        // Logging in after the announcements exist means the drain below has all eleven to store.
        login(OWNER, PASSWORD);
        drain(() -> db().getNoticeBeanDao().count() == 11);

        MainActivity main = start(MainActivity.class);
        NoticeActivity notices = fromHome(main, "社区公告", NoticeActivity.class);
        waitUntil(() -> notices.announces.size() == 10);
        ListView list = notices.findViewById(R.id.notice_listview);
        // Row 0 holds the newest announcement.
        assertTrue(rowText(list, 0).contains("公告11"));
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.notice_listview_unread).getVisibility());

        // autoLoadmore returns whether a load was started, so asserting it makes sure a second
        // page was requested.
        assertTrue(notices.refreshLayout.autoLoadmore());
        waitUntil(() -> notices.announces.size() > 10);
        Set<String> ids = new HashSet<>();
        // HashSet.add returns false on a repeat, so each id must be new and each time strictly
        // earlier than the one before; a second page that repeated the first would fail here.
        for (int i = 0; i < notices.announces.size(); i++) {
            assertTrue(ids.add(notices.announces.get(i).announceId));
            assertTrue(i == 0 || notices.announces.get(i).announceTime < notices.announces.get(i - 1).announceTime);
        }

        clickRow(list, 0);
        NoticeDetailActivity detail = next(notices, NoticeDetailActivity.class);
        assertEquals("公告11", ((TextView) detail.findViewById(R.id.common_titlebar_title)).getText().toString());
        // The list returns to a first page of ten whose top entry is no longer marked read=false
        // only after the screen reloads on return from the detail.
        waitUntil(() -> notices.announces.size() == 10 && !notices.announces.get(0).read);
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.notice_listview_unread).getVisibility());
        // The table drops from 11 to 10 rows, and noticeNum matches that figure.
        assertEquals("the one read is no longer unread", 10, db().getNoticeBeanDao().count());
        assertEquals(10, counts().noticeNum);
    }
}
