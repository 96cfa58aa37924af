/*
 * Sets up the app process at startup: file logging, crash capture, the local greenDAO database,
 * MobSDK, system info, app-state monitoring and push, plus a socket messaging client in the main
 * process only. The static instance and appContext fields are filled first in onCreate, and most
 * methods here reach the database and preferences through them. The database is opened before the
 * socket because the server address and port come from the SYS_PARAM table. Video-call messages
 * are filtered by age and by the logged-in userId kept in SpUtil, then open CalledActivity or go
 * out on EventBus as VideoEvent. Status notices are stored once per user and counted in a per-user
 * summary row.
 */
package com.mirotro.app_android.base;

import android.app.ActivityManager;
import android.app.Application;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.Environment;
import android.os.PowerManager;
import android.support.multidex.MultiDex;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.happy.commom.crash.CrashHandler;
import com.mob.MobSDK;
import com.mirotro.app_android.event.ExitStateEvent;
import com.mirotro.app_android.event.ListRefreshEvent;
import com.mirotro.app_android.event.NoticeEvent;
import com.mirotro.app_android.event.RefreshEvent;
import com.mirotro.app_android.event.VideoEvent;
import com.mirotro.app_android.entity.ComplaintBean2;
import com.mirotro.app_android.entity.MessageBean2;
import com.mirotro.app_android.entity.NoticeBean2;
import com.mirotro.app_android.entity.PayBean2;
import com.mirotro.app_android.entity.RepairBean2;
import com.mirotro.app_android.entity.SummaryBean;
import com.mirotro.app_android.entity.SysParamBean2;
import com.mirotro.app_android.gen.AccessRightBeanDao;
import com.mirotro.app_android.gen.ComplaintBeanDao;
import com.mirotro.app_android.gen.DaoMaster;
import com.mirotro.app_android.gen.DaoSession;
import com.mirotro.app_android.gen.MsgBeanDao;
import com.mirotro.app_android.gen.MsgNumberBeanDao;
import com.mirotro.app_android.gen.NoticeBeanDao;
import com.mirotro.app_android.gen.PayBeanDao;
import com.mirotro.app_android.gen.RepairBeanDao;
import com.mirotro.app_android.http.HttpHelper;
import com.mirotro.app_android.messaging.MessageListener;
import com.mirotro.app_android.messaging.MessagingSystem;
import com.mirotro.app_android.person.SystemInfoManager;
import com.mirotro.app_android.push.PushManager;
import com.mirotro.app_android.util.AppStateMonitor;
import com.mirotro.app_android.util.LogUtils;
import com.mirotro.app_android.util.LoginUtils;
import com.mirotro.app_android.util.SpUtil;
import com.mirotro.app_android.video.CalledActivity;
import com.mirotro.appweb.messages.AcmMsg;
import com.mirotro.appweb.messages.AnnounceNotifyMsg;
import com.mirotro.appweb.messages.ComplaintStatusNotifyMsg;
import com.mirotro.appweb.messages.GetShopTypeMsg;
import com.mirotro.appweb.messages.GetUserPushMsg;
import com.mirotro.appweb.messages.HouseAuditNotifyMsg;
import com.mirotro.appweb.messages.OverdueFeeNotifyMsg;
import com.mirotro.appweb.messages.RepairStatusNotifyMsg;
import com.mirotro.appweb.messages.UpdateUserStatusMsg;
import com.mirotro.appweb.messages.UploadCrashFileMsg;
import com.mirotro.appweb.messages.VTAcceptMsg;
import com.mirotro.appweb.messages.VTAnswerMsg;
import com.mirotro.appweb.messages.VTApplyMsg;
import com.mirotro.appweb.messages.VTCandidateMsg;
import com.mirotro.appweb.messages.VTOfferMsg;
import com.mirotro.appweb.messages.VTTerminateMsg;
import com.mirotro.appweb.messages.MsgType;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Iterator;
import java.util.List;

public class BaseApplication extends Application {
    /**
     * Set in onCreate; getInstance returns null before that, so wakeUpScreen, initDatabase and the
     * SYS_PARAM readers must not run earlier.
     */
    public static BaseApplication instance;
    static Context appContext;

    /**
     * Created on the first wakeUpScreen and kept for the life of the process, so reenableKeyguard
     * restores the same lock that was lifted.
     */
    static KeyguardManager.KeyguardLock keyguardLock;

    private CrashHandler crashHandler;
    private DaoSession daoSession;
    private RepairBeanDao repairBeanDao;
    private ComplaintBeanDao complaintBeanDao;
    private NoticeBeanDao noticeBeanDao;
    private PayBeanDao payBeanDao;
    private MsgBeanDao msgBeanDao;
    private MsgNumberBeanDao msgNumberBeanDao;
    /**
     * Stays null when this is not the main process, or when startSocket fails before constructing
     * it; stopSocket, resumeSocket and refreshSocketLogin all check for null.
     */
    MessagingSystem socketClient;
    /**
     * Built at field initialisation, before onCreate runs, and attached to the client in
     * startSocket.
     */
    MessageListener socketListener = new PollTask(this);

    private SQLiteDatabase database;
    private DaoMaster daoMaster;

    public static Context getAppContext() {
        return appContext;
    }

    public static BaseApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Both statics are assigned before any other setup because initDatabase passes instance to
        // the open helper, and the SYS_PARAM readers go through getInstance().
        appContext = this;
        instance = this;
        String logPath = Environment.getExternalStorageDirectory().getAbsolutePath()
                + "/mirotro_app/log/log.txt";
        Log.i("LvLogUtil", "logPath: " + logPath);
        LogUtils.setLogPath(logPath);
        LogUtils.setSaveEnabled(false);
        LogUtils.saveInfo("LvLogUtil", "--------------日志--------------");
        LogUtils.saveInfo("LvLogUtil", "isOpen: " + LogUtils.isSaveEnabled());

        // Crash files go to the crash folder on external storage, and each one reported to the
        // listener is uploaded through uploadCrashFile.
        crashHandler = new CrashHandler(this);
        crashHandler.setCrashDir(Environment.getExternalStorageDirectory().getAbsolutePath()
                + "/mirotro_app/crash");
        crashHandler.setCrashFileListener(new CrashFileListener(this));
        disableHiddenApiWarning();
        MobSDK.init(this);
        // Must come before startSocket, which reads the server IP and port through
        // getDaoSession().
        initDatabase();
        SystemInfoManager.getInstance().loadSystemInfo(this, null);

        // onCreate runs once in every process of the app, so only the process whose name equals
        // the package name opens the socket.
        String currentProcName = getProcessName(android.os.Process.myPid());
        if (currentProcName.equals("com.mirotro.app_android")) {
            startSocket();
        }

        AppStateMonitor.init(this);
        AppStateMonitor.getInstance().setCallback(new AppStateCallback(this));
        PushManager.getInstance().init(getApplicationContext(), true);
    }

    /**
     * Does nothing when no userId is stored, meaning nobody is logged in; the onLine value is sent
     * unchanged and UserStatusHandler receives the reply.
     */
    public void updateOnlineStatus(final int onLine) {
        String userId = SpUtil.get(this, "userId", "").toString();
        if (TextUtils.isEmpty(userId))
            return;

        UpdateUserStatusMsg msg = new UpdateUserStatusMsg();
        msg.userId = userId;
        msg.onLine = onLine;
        HttpHelper.subscribe(HttpHelper.getInstance().request(msg), new UserStatusHandler(this));
    }

    //设置数据库
    public void initDatabase() {
        // greenDAO's DevOpenHelper creates the database file if it is missing and drops and
        // recreates every table when the schema version rises, so upgrades discard local rows.
        DaoMaster.DevOpenHelper devOpenHelper = new DaoMaster.DevOpenHelper(instance, "mirotro_db", null);
        database = devOpenHelper.getWritableDatabase();
        daoMaster = new DaoMaster(database);
        daoSession = daoMaster.newSession();
    }

    public DaoSession getDaoSession() {
        return daoSession;
    }

    public CrashHandler getCrashHandler() {
        return crashHandler;
    }

    /**
     * Scans the running processes for an entry with the given pid and returns its name, or null
     * when no entry matches.
     */
    private String getProcessName(int pID) {
        String processName = null;
        ActivityManager am = (ActivityManager) this.getSystemService(ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> runningAppProcessInfoList = am
                .getRunningAppProcesses();
        Iterator<ActivityManager.RunningAppProcessInfo> iterator = runningAppProcessInfoList
                .iterator();
        while (iterator.hasNext()) {
            ActivityManager.RunningAppProcessInfo info = iterator.next();
            try {
                if (info.pid == pID) {
                    processName = info.processName;
                    return processName;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return processName;
    }

    /**
     * Builds and configures the client in a fixed order (init, credentials, address, listener) but
     * never calls start; resumeSocket does that. The credentials are the stored userId and
     * sessionId, possibly empty. Any exception, including a non-numeric stored port, is logged and
     * leaves the socket unstarted.
     */
    private void startSocket() {
        try {
            String userId = getLoginUserId();
            String ip = getDaeServerIp();
            int port = getDaeServerPort();
            socketClient = new MessagingSystem();
            socketClient.init();
            socketClient.setPostData(userId,
                    SpUtil.get(instance, "sessionId", "").toString());
            // An empty IP means no DaeServerIP row exists, so the client keeps its own default
            // address and the port read above is ignored.
            if (ip.length() > 0) {
                socketClient.setServerAddress(ip, port);
            }
            socketClient.setListener(socketListener);

        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.error("BaseApplication", e.getMessage());
        }
    }

    /**
     * Pairs with resumeSocket; the client is kept, so credentials and address survive a stop and
     * start.
     */
    public void stopSocket() {
        if (socketClient != null) {
            socketClient.stop();
        }
    }

    public void resumeSocket() {
        if (socketClient != null) {
            socketClient.start();
        }
    }

    /**
     * Pushes fresh credentials and possibly a new address to the existing client without
     * restarting it, for use after the stored login changes.
     */
    public void refreshSocketLogin() {
        if (socketClient != null) {
            socketClient.setPostData(SpUtil.get(instance, "userId", "").toString(),
                    SpUtil.get(instance, "sessionId", "").toString());

            String ip = getDaeServerIp();
            int port = getDaeServerPort();
            if (ip.length() > 0) {
                socketClient.setServerAddress(ip, port);
            }
        }
    }

    private String getLoginUserId() {
        String userId = SpUtil.get(instance, "userId", "").toString();
        return userId;
    }

    /*
     * 查询数据库SYS_PARAM获取服务器IP
     */
    private String getDaeServerIp() {
        // Loads every SYS_PARAM row and returns the value of the first one whose code is
        // DaeServerIP, or an empty string when none matches.
        String ip = "";
        List<SysParamBean2> sysParamBeans = getInstance().getDaoSession().getSysParamBeanDao().loadAll();
        if (sysParamBeans != null && sysParamBeans.size() > 0) {
            for (SysParamBean2 item : sysParamBeans) {
                if (item.paramCode.equals("DaeServerIP")) {
                    ip = item.paramValue;
                    break;
                }
            }
        }
        return ip;
    }

    /*
     * 查询数据库SYS_PARAM获取服务器port
     */
    private int getDaeServerPort() {
        // Same scan as getDaeServerIp for DaeServerPort; "9000" gives 9000 and no row gives 0. A
        // non-numeric value makes Integer.parseInt throw NumberFormatException, which startSocket
        // catches but refreshSocketLogin passes on to its caller.
        int port = 0;
        List<SysParamBean2> sysParamBeans = getInstance().getDaoSession().getSysParamBeanDao().loadAll();
        if (sysParamBeans != null && sysParamBeans.size() > 0) {
            for (SysParamBean2 item : sysParamBeans) {
                if (item.paramCode.equals("DaeServerPort")) {
                    String strPort = item.paramValue;
                    port = Integer.parseInt(strPort);
                    break;
                }
            }
        }
        return port;
    }

    /**
     * Asks the server for this user's push data using the stored credentials; MessageHandler
     * receives the reply.
     */
    public void requestUserPush() {
        GetUserPushMsg msg = new GetUserPushMsg();
        msg.userId = SpUtil.get(instance, "userId", "").toString();
        msg.sessionId = SpUtil.get(instance, "sessionId", "").toString();
        HttpHelper.subscribe(HttpHelper.getInstance().request(msg), new MessageHandler(this));
    }

    /**
     * Stops the socket first so no messages arrive for a user being removed, then deletes local
     * access rights and the push alias. The saved phone number survives only when is_remember is
     * true. After clearing userId and sessionId it posts refresh and exit events and reloads shop
     * types.
     */
    final void logout() {
        stopSocket();
        //删除本地权限数据
        DaoSession daoSession = BaseApplication.getInstance().getDaoSession();
        AccessRightBeanDao accessRightBeanDao = daoSession.getAccessRightBeanDao();
        accessRightBeanDao.deleteAll();
        PushManager.getInstance().deleteAlias(this);
        Log.i("aaa", "------deleteAlias");
        // The stored value comes back as an Object, and the false default makes the Boolean cast
        // hold when the key is missing.
        if (!(Boolean) SpUtil.get(appContext, "is_remember", false)) {
            SpUtil.put(appContext, "phone", "");
        }
        SpUtil.put(appContext, "userId", "");
        SpUtil.put(appContext, "sessionId", "");
        EventBus.getDefault().post(new RefreshEvent(true));
        EventBus.getDefault().post(new ListRefreshEvent(false));
        EventBus.getDefault().post(new ExitStateEvent(false));

        // userId has just been cleared, so this request goes out with an empty userId.
        loadShopTypes();
    }

    /**
     * Every video-call message is dropped when older than one minute, then acted on only if the
     * stored userId fills the right role. For an apply that role is callee, and it wakes the
     * screen and opens CalledActivity. For accept and answer it is caller, for offer callee, and
     * for candidate and terminate either side; these are posted as VideoEvent. Overdue-fee and
     * announcement messages post refresh events with no user check, and other types are ignored.
     */
    void handleAcmMessage(AcmMsg acmMsg) {
        if (acmMsg.msgType == MsgType.VTApplyMsg) {
            VTApplyMsg msg = (VTApplyMsg) acmMsg;
            if (isCallExpired(msg.msgTime)) {
                return;
            }
            if (SpUtil.get(instance, "userId", "").toString().equals(msg.calleeId)) {
                wakeUpScreen();
                Intent intent = new Intent(instance, CalledActivity.class);
                intent.putExtra("msgType", msg.msgType);
                intent.putExtra("calleeId", msg.calleeId);
                intent.putExtra("msgId", msg.msgId);
                intent.putExtra("msgTime", msg.msgTime);
                intent.putExtra("callType", msg.callType);
                intent.putExtra("callerId", msg.callerId);
                intent.putExtra("msgVersion", msg.msgVersion);
                intent.putExtra("callerName", msg.callerName);
                // NEW_TASK is required because the activity is started from the Application
                // context rather than from an activity, and CLEAR_TOP clears any activities above
                // an existing CalledActivity in that task.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                instance.startActivity(intent);
            }
        } else if (acmMsg.msgType == MsgType.VTAcceptMsg) {
            Log.e("aaa", "2182呼叫");
            VTAcceptMsg msg = (VTAcceptMsg) acmMsg;
            if (isCallExpired(msg.msgTime)) {
                return;
            }
            if (SpUtil.get(instance, "userId", "").toString().equals(msg.callerId)) {
                boolean accepted = msg.accepted;
                EventBus.getDefault().post(new VideoEvent(msg));
            }
        } else if (acmMsg.msgType == MsgType.VTOfferMsg) {
            Log.e("aaa", "2186被呼叫");
            VTOfferMsg msg = (VTOfferMsg) acmMsg;
            if (isCallExpired(msg.msgTime)) {
                return;
            }
            if (SpUtil.get(instance, "userId", "").toString().equals(msg.calleeId)) {
                EventBus.getDefault().post(new VideoEvent(msg));
            }
        } else if (acmMsg.msgType == MsgType.VTAnswerMsg) {
            Log.e("aaa", "2188被呼叫");
            VTAnswerMsg msg = (VTAnswerMsg) acmMsg;
            if (isCallExpired(msg.msgTime)) {
                return;
            }
            if (SpUtil.get(instance, "userId", "").toString().equals(msg.callerId)) {
                EventBus.getDefault().post(new VideoEvent(msg));
            }
        } else if (acmMsg.msgType == MsgType.VTCandidateMsg) {
            VTCandidateMsg msg = (VTCandidateMsg) acmMsg;
            if (isCallExpired(msg.msgTime)) {
                return;
            }
            if (SpUtil.get(instance, "userId", "").toString().equals(msg.callerId) ||
                    SpUtil.get(instance, "userId", "").toString().equals(msg.calleeId)) {
                EventBus.getDefault().post(new VideoEvent(msg));
            }
        } else if (acmMsg.msgType == MsgType.VTTerminateMsg) {
            VTTerminateMsg msg = (VTTerminateMsg) acmMsg;
            if (isCallExpired(msg.msgTime)) {
                return;
            }
            if (SpUtil.get(instance, "userId", "").toString().equals(msg.callerId) ||
                    SpUtil.get(instance, "userId", "").toString().equals(msg.calleeId)) {
                EventBus.getDefault().post(new VideoEvent(msg));
            }
        } else if (acmMsg.msgType == MsgType.OverdueFeeNotifyMsg) {
            Log.e("aaa", "物管费怎么会走这个地方");
            EventBus.getDefault().post(new ListRefreshEvent(true));
        } else if (acmMsg.msgType == MsgType.AnnounceNotifyMsg) {
            Log.e("aaa", "社区公告物管费怎么会走这个地方");
            EventBus.getDefault().post(new NoticeEvent(true));
        }
    }

    /**
     * When the screen is off, the wake lock with ACQUIRE_CAUSES_WAKEUP turns it on as it is
     * acquired, so it is released at once instead of being held for the 10-second timeout. The
     * single shared keyguard lock is then re-enabled and disabled, lifting the lock screen for the
     * incoming call.
     */
    public static void wakeUpScreen() {
        PowerManager pm = (PowerManager) instance.getSystemService(Context.POWER_SERVICE);
        boolean screenOn = pm.isScreenOn();
        if (!screenOn) {
            PowerManager.WakeLock wl = pm.newWakeLock(PowerManager.ACQUIRE_CAUSES_WAKEUP |
                    PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "bright");
            wl.acquire(10000); //点亮屏幕
            wl.release(); //任务结束后释放
        }

        KeyguardManager km = (KeyguardManager)
                instance.getSystemService(Context.KEYGUARD_SERVICE);
        if (keyguardLock == null) {
            keyguardLock = km.newKeyguardLock("unLock");
        }
        keyguardLock.reenableKeyguard();
        keyguardLock.disableKeyguard();
    }

    /** Puts back the lock screen that wakeUpScreen lifted for a call; CalledActivity calls it when it closes. */
    public static void reenableKeyguard() {
        if (keyguardLock != null) {
            keyguardLock.reenableKeyguard();
        }
    }

    /**
     * Compares with the device clock: msgTime 1000 and a current time of 61001 give 60001 ms,
     * which is expired, while 61000 gives exactly 60000 ms, which is kept. A msgTime ahead of the
     * device clock gives a negative difference and is never expired.
     */
    private boolean isCallExpired(long msgTime) {
        long currentTime = System.currentTimeMillis();
        if (currentTime - msgTime > 1000L * 60) {
            //超过1分钟，忽略
            return true;
        }
        return false;
    }

    /**
     * For each of the five notice types it returns at once when logged out, and returns again if a
     * row with the same userId and notice id exists, so repeated deliveries are stored once.
     * Otherwise it inserts a row and calls updateMsgNumber. Because duplicates are never inserted,
     * greenDAO's unique() finds at most one row, and other message types are ignored.
     */
    void saveNotifyToDb(AcmMsg acmMsg) {
        switch (acmMsg.msgType) {
            case MsgType.RepairStatusNotifyMsg:
                if (!LoginUtils.isLoggedIn(instance))//未登录
                    return;
                RepairStatusNotifyMsg repairStatusNotifyMsg = (RepairStatusNotifyMsg) acmMsg;
                LogUtils.info("aaa", acmMsg.msgType + " 加载通知到db->RepairBean :" + new Gson().toJson(repairStatusNotifyMsg));
                // Refreshes the shared daoSession field, which updateMsgNumber reads afterwards.
                daoSession = getInstance().getDaoSession();
                repairBeanDao = daoSession.getRepairBeanDao();
                // The id is turned into a string by appending "" before it is compared with the
                // stored column.
                RepairBean2 repairBeanData = repairBeanDao.queryBuilder()
                        .where(RepairBeanDao.Properties.UserId.eq(SpUtil.get(instance, "userId", "")),
                                RepairBeanDao.Properties.RepairId.eq(repairStatusNotifyMsg.repairId + "")).unique();
                if (repairBeanData != null)
                    return;

                RepairBean2 data = new RepairBean2();
                data.userId = SpUtil.get(instance, "userId", "").toString();
                data.repairId = repairStatusNotifyMsg.repairId;
                repairBeanDao.insert(data);
                //更新消息数量表
                updateMsgNumber(repairStatusNotifyMsg);
                break;

            case MsgType.ComplaintStatusNotifyMsg:
                if (!LoginUtils.isLoggedIn(instance))//未登录
                    return;
                ComplaintStatusNotifyMsg complaintStatusNotifyMsg = (ComplaintStatusNotifyMsg) acmMsg;
                LogUtils.info("aaa", acmMsg.msgType + " 加载通知到db->ComplaintBean :" + new Gson().toJson(complaintStatusNotifyMsg));
                daoSession = getInstance().getDaoSession();
                complaintBeanDao = daoSession.getComplaintBeanDao();
                ComplaintBean2 complaintBeanData = complaintBeanDao.queryBuilder()
                        .where(ComplaintBeanDao.Properties.userId.eq(SpUtil.get(instance, "userId", "")),
                                ComplaintBeanDao.Properties.complaintId.eq(complaintStatusNotifyMsg.complaintId + "")).unique();
                if (complaintBeanData != null)
                    return;

                ComplaintBean2 data2 = new ComplaintBean2();
                data2.userId = SpUtil.get(instance, "userId", "").toString();
                data2.complaintId = complaintStatusNotifyMsg.complaintId;
                complaintBeanDao.insert(data2);
                //更新消息数量表
                updateMsgNumber(complaintStatusNotifyMsg);
                break;

            case MsgType.AnnounceNotifyMsg:
                if (!LoginUtils.isLoggedIn(instance))//未登录
                    return;
                AnnounceNotifyMsg announceNotifyMsg = (AnnounceNotifyMsg) acmMsg;
                LogUtils.info("aaa", acmMsg.msgType + " 加载通知到db->NoticeBean :" + new Gson().toJson(announceNotifyMsg));
                daoSession = getInstance().getDaoSession();
                noticeBeanDao = daoSession.getNoticeBeanDao();
                NoticeBean2 noticeBeanData = noticeBeanDao.queryBuilder()
                        .where(NoticeBeanDao.Properties.userId.eq(SpUtil.get(instance, "userId", "")),
                                NoticeBeanDao.Properties.annouceId.eq(announceNotifyMsg.announceId + "")).unique();
                if (noticeBeanData != null)
                    return;

                NoticeBean2 data3 = new NoticeBean2();
                data3.userId = SpUtil.get(instance, "userId", "").toString();
                data3.announceId = announceNotifyMsg.announceId;
                noticeBeanDao.insert(data3);
                //更新消息数量表
                updateMsgNumber(announceNotifyMsg);
                break;

            case MsgType.OverdueFeeNotifyMsg:
                if (!LoginUtils.isLoggedIn(instance))//未登录
                    return;
                OverdueFeeNotifyMsg overdueFeeNotifyMsg = (OverdueFeeNotifyMsg) acmMsg;
                LogUtils.info("aaa", acmMsg.msgType + " 加载通知到db->PayBean :" + new Gson().toJson(overdueFeeNotifyMsg));
                daoSession = getInstance().getDaoSession();
                payBeanDao = daoSession.getPayBeanDao();
                PayBean2 payBeanData = payBeanDao.queryBuilder()
                        .where(PayBeanDao.Properties.userId.eq(SpUtil.get(instance, "userId", "")),
                                PayBeanDao.Properties.overdueId.eq(overdueFeeNotifyMsg.overdueId + "")).unique();
                if (payBeanData != null)
                    return;

                PayBean2 data4 = new PayBean2();
                data4.userId = SpUtil.get(instance, "userId", "").toString();
                data4.overdueId = overdueFeeNotifyMsg.overdueId;
                payBeanDao.insert(data4);
                //更新消息数量表
                updateMsgNumber(overdueFeeNotifyMsg);
                break;

            case MsgType.HouseAuditNotifyMsg:
                if (!LoginUtils.isLoggedIn(instance))//未登录
                    return;
                HouseAuditNotifyMsg houseAuditNotifyMsg = (HouseAuditNotifyMsg) acmMsg;
                LogUtils.info("aaa", acmMsg.msgType + " 加载通知到db->MsgBean :" + new Gson().toJson(houseAuditNotifyMsg));
                msgBeanDao = daoSession.getMsgBeanDao();
                daoSession = getInstance().getDaoSession();
                // The lookup key is the house id, so a second audit notice for the same house and
                // user is dropped even if its message differs.
                MessageBean2 msgBeanData = msgBeanDao.queryBuilder()
                        .where(MsgBeanDao.Properties.userId.eq(SpUtil.get(instance, "userId", "")),
                                MsgBeanDao.Properties.houseId.eq(houseAuditNotifyMsg.houseId + "")).unique();
                if (msgBeanData != null)
                    return;

                MessageBean2 data5 = new MessageBean2();
                data5.message = houseAuditNotifyMsg.message;
                data5.type = 0;//房屋审核
                data5.houseId = houseAuditNotifyMsg.houseId;
                data5.userId = SpUtil.get(instance, "userId", "").toString();
                data5.roleType = houseAuditNotifyMsg.roleType;
                // The row takes its time from the audit time carried in the notice, not from when
                // it arrived.
                data5.msgTime = houseAuditNotifyMsg.auditTime;
                msgBeanDao.insert(data5);
                //更新消息数量表
                updateMsgNumber(houseAuditNotifyMsg);
                break;
        }
    }

    /**
     * Keeps one SummaryBean row per userId. An existing row gets the counter for this notice type
     * and sum each raised by one, for example repairNum 2 and sum 5 become 3 and 6 on a repair
     * notice. With no row, a new one starts with that counter and sum at 1. Every call ends by
     * posting ExitStateEvent(true).
     */
    private void updateMsgNumber(final Object object) {
        // Relies on the daoSession field that saveNotifyToDb refreshed just before calling here.
        msgNumberBeanDao = daoSession.getMsgNumberBeanDao();
        SummaryBean msgNumberBean = msgNumberBeanDao.queryBuilder().where(MsgNumberBeanDao.Properties.userId.eq(SpUtil.get(this, "userId", "")))
                .unique();
        if (msgNumberBean != null) {
            if (object instanceof RepairStatusNotifyMsg) {
                msgNumberBean.repairNum++;
            } else if (object instanceof ComplaintStatusNotifyMsg) {
                msgNumberBean.complaintNum++;
            } else if (object instanceof AnnounceNotifyMsg) {
                msgNumberBean.noticeNum++;
            } else if (object instanceof OverdueFeeNotifyMsg) {
                msgNumberBean.payNum++;
            } else if (object instanceof HouseAuditNotifyMsg) {
                msgNumberBean.houseNum++;
            }
            msgNumberBean.setSum(msgNumberBean.sum + 1);
            msgNumberBeanDao.update(msgNumberBean);
        } else {
            SummaryBean data = new SummaryBean();
            data.setUserId(SpUtil.get(this, "userId", "").toString());
            if (object instanceof RepairStatusNotifyMsg) {
                data.setRepairNum(1);
            } else if (object instanceof ComplaintStatusNotifyMsg) {
                data.setComplaintNum(1);
            } else if (object instanceof AnnounceNotifyMsg) {
                data.setNoticeNum(1);
            } else if (object instanceof OverdueFeeNotifyMsg) {
                data.setPayNum(1);
            } else if (object instanceof HouseAuditNotifyMsg) {
                data.setHouseNum(1);
            }
            data.setSum(1);
            msgNumberBeanDao.insert(data);
        }
        EventBus.getDefault().post(new ExitStateEvent(true));
    }

    //android9.0以上隐藏api弹窗提示
    private void disableHiddenApiWarning() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return;
        }
        try {
            Class<?> ActivityThread = Class.forName("android.app.ActivityThread");
            Method currentActivityThread = ActivityThread.getDeclaredMethod("currentActivityThread");
            currentActivityThread.setAccessible(true);
            Object activityThread = currentActivityThread.invoke(null);
            Field mHiddenApiWarningShown = ActivityThread.getDeclaredField("mHiddenApiWarningShown");
            mHiddenApiWarningShown.setAccessible(true);
            mHiddenApiWarningShown.setBoolean(activityThread, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the crash file into memory, sends it with the stored userId, and hands the reply to
     * NoopHandler. Errors are printed, not thrown, and the stream is closed in finally whether or
     * not the read succeeded.
     */
    void uploadCrashFile(File file) {
        InputStream inputStream = null;
        try {
            inputStream = new FileInputStream(file);
            byte[] bytes = new byte[inputStream.available()];
            inputStream.read(bytes);
            UploadCrashFileMsg msg = new UploadCrashFileMsg();
            msg.userId = SpUtil.get(this, "userId", "").toString();
            msg.fileData = bytes;
            HttpHelper.subscribe(HttpHelper.getInstance().request(msg), new NoopHandler(this));
        } catch (Exception e2) {
            e2.printStackTrace();
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (Exception e3) {
                    e3.printStackTrace();
                }
            }
        }
    }

    /**
     * Requests shop types for the stored userId, which may be empty, as it is after logout;
     * ShopTypeHandler receives the reply.
     */
    public void loadShopTypes() {
        String userId = SpUtil.get(appContext, "userId", "").toString();
        GetShopTypeMsg msg = new GetShopTypeMsg();
        msg.userId = userId;
        HttpHelper.subscribe(HttpHelper.getInstance().request(msg), new ShopTypeHandler(this));
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(base);
    }
}
