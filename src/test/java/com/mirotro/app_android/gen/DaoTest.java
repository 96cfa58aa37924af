package com.mirotro.app_android.gen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.database.sqlite.SQLiteDatabase;

import com.mirotro.app_android.entity.RepairBean2;
import com.mirotro.app_android.entity.SummaryBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.RobolectricTestRunner;

/**
 * Opens the database the way BaseApplication.initDatabase does (all twelve tables are created and
 * every DAO registered), then stores and reads push-notice rows by the properties the app queries.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DaoTest {

    private SQLiteDatabase database;
    private DaoSession daoSession;

    @Before
    public void open() {
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(RuntimeEnvironment.getApplication(), "mirotro_db", null);
        database = helper.getWritableDatabase();
        daoSession = new DaoMaster(database).newSession();
    }

    @After
    public void close() {
        database.close();
    }

    /** The repair notice is stored once per user and id and found again by both. */
    @Test
    public void repairNoticeIsFoundByUserAndRepairId() {
        RepairBeanDao dao = daoSession.getRepairBeanDao();
        RepairBean2 data = new RepairBean2();
        data.userId = "u1";
        data.repairId = "R1";
        dao.insert(data);
        assertNotNull(data.id);

        dao.detachAll();
        RepairBean2 found = dao.queryBuilder()
                .where(RepairBeanDao.Properties.UserId.eq("u1"), RepairBeanDao.Properties.RepairId.eq("R1")).unique();
        assertEquals("R1", found.getRepairId());
        assertNull(dao.queryBuilder()
                .where(RepairBeanDao.Properties.UserId.eq("u2"), RepairBeanDao.Properties.RepairId.eq("R1")).unique());
    }

    /** The per-user unread counters are created, raised and read back as updateMsgNumber does. */
    @Test
    public void unreadCountersAreUpdatedPerUser() {
        MsgNumberBeanDao dao = daoSession.getMsgNumberBeanDao();
        SummaryBean data = new SummaryBean();
        data.setUserId("u1");
        data.setRepairNum(1);
        data.setSum(1);
        dao.insert(data);

        SummaryBean bean = dao.queryBuilder().where(MsgNumberBeanDao.Properties.userId.eq("u1")).unique();
        bean.noticeNum++;
        bean.setSum(bean.sum + 1);
        dao.update(bean);

        dao.detachAll();
        SummaryBean read = dao.queryBuilder().where(MsgNumberBeanDao.Properties.userId.eq("u1")).unique();
        assertEquals(1, read.repairNum);
        assertEquals(1, read.noticeNum);
        assertEquals(2, read.sum);
        assertNull(dao.queryBuilder().where(MsgNumberBeanDao.Properties.userId.eq("u2")).unique());
    }
}
