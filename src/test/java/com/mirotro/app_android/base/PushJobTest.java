/*
 * Drives the app's background work against the test server and checks what it leaves behind.
 * Notices are queued on the server and fetched by the app; the test then checks their rows in the
 * greenDAO tables, the unread counters and the home badge, and that a forced logout clears them.
 * Push SDK broadcasts are checked by the activity each one starts. The server's online flag is
 * checked to follow the activity lifecycle, and an uncaught exception on a plain thread must end
 * up in the server's crash files. Each test waits on a condition instead of sleeping for a fixed
 * time.
 */
package com.mirotro.app_android.base;

import android.app.Application;
import android.content.Intent;

import com.mirotro.app_android.AppTestBase;
import com.mirotro.app_android.R;
import com.mirotro.app_android.activity.StartActivity;
import com.mirotro.app_android.entity.SummaryBean;
import com.mirotro.app_android.gen.ComplaintBeanDao;
import com.mirotro.app_android.gen.DaoSession;
import com.mirotro.app_android.gen.MsgBeanDao;
import com.mirotro.app_android.gen.NoticeBeanDao;
import com.mirotro.app_android.gen.PayBeanDao;
import com.mirotro.app_android.gen.RepairBeanDao;
import com.mirotro.app_android.login.LoginActivity;
import com.mirotro.app_android.main.MainActivity;
import com.mirotro.app_android.video.CalledActivity;
import com.mirotro.appweb.messages.AnnounceNotifyMsg;
import com.mirotro.appweb.messages.ComplaintStatusNotifyMsg;
import com.mirotro.appweb.messages.ForceLogoutMsg;
import com.mirotro.appweb.messages.HouseAuditNotifyMsg;
import com.mirotro.appweb.messages.JsonMsgParser;
import com.mirotro.appweb.messages.OverdueFeeNotifyMsg;
import com.mirotro.appweb.messages.RepairStatusNotifyMsg;
import com.mirotro.appweb.messages.VTApplyMsg;

import java.util.stream.IntStream;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import cn.jpush.android.api.JPushInterface;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * The background jobs: pushed notices fetched on the UDP wake-up, the push SDK's broadcasts, the online status and
 * the crash upload.
 */
public class PushJobTest extends AppTestBase {

    /**
     * True only when exactly one row matches. A notice that is missing (count 0) fails, and so
     * does one stored twice (count 2), so the wait below also proves each notice was stored once.
     */
    static boolean stored(AbstractDao<?, ?> dao, Property id, String value) {
        return dao.queryBuilder().where(id.eq(value)).count() == 1;
    }

    @Test
    public void udpWakeUpFetchesNoticesAndForcedLogoutEndsTheSession() {
        login(OWNER, PASSWORD);
        String me = userId();
        MainActivity main = start(MainActivity.class);
        RepairStatusNotifyMsg repair = new RepairStatusNotifyMsg();
        repair.repairId = "R9";
        ComplaintStatusNotifyMsg complaint = new ComplaintStatusNotifyMsg();
        complaint.complaintId = "CP9";
        AnnounceNotifyMsg announce = new AnnounceNotifyMsg();
        announce.commId = "C1";
        announce.announceId = "AN9";
        OverdueFeeNotifyMsg fee = new OverdueFeeNotifyMsg();
        fee.overdueId = "OF9";
        HouseAuditNotifyMsg audit = new HouseAuditNotifyMsg();
        audit.userId = me;
        audit.houseId = "HX9";
        audit.message = "审核通过";
        // A call rung for another user of the account's house comes first; it must leave the lock screen alone.
        VTApplyMsg otherCall = new VTApplyMsg();
        otherCall.callerId = "D1";
        otherCall.calleeId = "someone-else";
        // Queued only: the app hears of them by the datagram the server answers its heartbeat with.
        server.push(me, otherCall);
        server.push(me, repair);
        server.push(me, complaint);
        server.push(me, announce);
        server.push(me, fee);
        server.push(me, audit);
        DaoSession db = BaseApplication.getInstance().getDaoSession();
        // Notices other tests left queued for the same user may come too: the checks are on these ones.
        waitUntil(() -> stored(db.getRepairBeanDao(), RepairBeanDao.Properties.RepairId, "R9")
                && stored(db.getComplaintBeanDao(), ComplaintBeanDao.Properties.complaintId, "CP9")
                && stored(db.getNoticeBeanDao(), NoticeBeanDao.Properties.annouceId, "AN9")
                && stored(db.getPayBeanDao(), PayBeanDao.Properties.overdueId, "OF9")
                && stored(db.getMsgBeanDao(), MsgBeanDao.Properties.houseId, "HX9"));
        // Reads the first counter row as this user's summary, so the check relies on the table
        // holding one row.
        SummaryBean summary = db.getMsgNumberBeanDao().loadAll().get(0);
        // Uses at least 1 rather than exactly 1 because notices left queued by earlier tests raise
        // the same counters. The smallest of the five counters being 1 or more means each notice
        // kind was counted.
        assertTrue(IntStream.of(summary.repairNum, summary.complaintNum, summary.noticeNum, summary.payNum,
                summary.houseNum).min().getAsInt() >= 1);
        // The home badge shows the summed counter, not any single kind.
        assertEquals(summary.sum, homeBadge(main));
        // The lock screen is still enabled because the queued call's calleeId was another user, so
        // that call was ignored.
        assertTrue(keyguardEnabled());

        // The same notice again is not counted twice.
        server.push(me, repair);
        // An empty queue shows the repeated repair notice was fetched. The sum check at the end
        // shows it did not raise the counter again.
        waitUntil(() -> server.queued(me).isEmpty());
        ForceLogoutMsg logout = new ForceLogoutMsg();
        logout.userId = me;
        server.push(me, logout);
        // A forced logout for this user clears the stored userId.
        waitUntil(() -> userId().isEmpty());
        // After logout the badge drops to 0, but the stored counter row keeps the sum it had
        // before, as the next line checks.
        assertEquals(0, homeBadge(main));
        assertEquals(summary.sum, db.getMsgNumberBeanDao().loadAll().get(0).sum);
    }

    @Test
    public void pushSdkCallOpensTheAnswerScreenAndANotificationOpensTheApp() {
        login(OWNER, PASSWORD);
        Application app = RuntimeEnvironment.getApplication();
        VTApplyMsg apply = new VTApplyMsg();
        apply.userId = "D1";
        apply.callerId = "D1";
        apply.calleeId = userId();
        apply.callerName = "南大门";
        apply.msgTime = System.currentTimeMillis();
        // The payload is the call message serialised by JsonMsgParser, sent as the SDK's
        // custom-message broadcast.
        app.sendBroadcast(new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED)
                .putExtra(JPushInterface.EXTRA_MESSAGE, JsonMsgParser.getInstance().writeMsg(apply)));
        // Peek leaves the intent queued, and the next line takes it off. That way the second wait
        // sees only the activity started by the notification broadcast.
        waitUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent call = shadowOf(app).getNextStartedActivity();
        assertEquals(CalledActivity.class.getName(), call.getComponent().getClassName());
        assertEquals("D1", call.getStringExtra("callerId"));

        app.sendBroadcast(new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED)
                .putExtra(JPushInterface.EXTRA_EXTRA, "{\"type\":\"notice\"}"));
        waitUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(StartActivity.class.getName(), open.getComponent().getClassName());
        // The notification's extra JSON reaches StartActivity unchanged.
        assertEquals("{\"type\":\"notice\"}", open.getStringExtra(JPushInterface.EXTRA_EXTRA));
    }

    @Test
    public void onlineStatusFollowsForegroundAndBackground() {
        // Logs in through the real screen rather than the login helper, so that the activity
        // lifecycle is what moves the online flag.
        ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class).setup();
        type(login.get(), R.id.login_edit_phone, MEMBER);
        type(login.get(), R.id.login_edit_pwd, PASSWORD);
        click(login.get(), R.id.login_tv_login);
        waitUntil(login.get()::isFinishing);
        String me = userId();
        waitUntil(() -> server.onLine(me) == 1);
        // Destroying the only activity takes the app to the background, and the server flag must
        // fall to 0. Starting MainActivity must set it back to 1.
        login.pause().stop().destroy();
        waitUntil(() -> server.onLine(me) == 0);
        Robolectric.buildActivity(MainActivity.class).setup();
        waitUntil(() -> server.onLine(me) == 1);
    }

    @Test
    public void crashIsWrittenAndUploaded() throws InterruptedException {
        // The nanoTime suffix makes the text unique, so crash files from other runs cannot satisfy
        // the check.
        String marker = "crash " + System.nanoTime();
        Thread thread = new Thread(() -> {
            throw new IllegalStateException(marker);
        });
        thread.start();
        // Joining makes sure the thread has died of its uncaught exception before the wait for the
        // uploaded file begins.
        thread.join();
        waitUntil(() -> server.crashFiles().stream().anyMatch(text -> text.contains(marker)));
    }
}
