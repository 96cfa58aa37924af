/*
 * Lists community announcements fetched from the server, paging by announcement time, and marks
 * those that have a stored notice record for the current user. Opening the screen posts
 * NoticeEvent(false), wires refresh, load-more and item clicks, then loads the first page with the
 * loading view shown. lastAnnounceTime is the paging cursor: zero means the first page, and
 * otherwise it holds the time of the last announcement held. NoticeLoadCallback fills the shared
 * announces list and calls updateReadState, which binds or refreshes the adapter.
 * NoticeItemClickListener also reads and changes this activity's fields.
 */
package com.mirotro.app_android.notice;

import android.widget.ListView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.mirotro.app_android.R;
import com.mirotro.app_android.activity.BaseHeadActivity;
import com.mirotro.app_android.event.NoticeEvent;
import com.mirotro.app_android.base.BaseApplication;
import com.mirotro.app_android.entity.NoticeBean2;
import com.mirotro.app_android.gen.DaoSession;
import com.mirotro.app_android.gen.NoticeBeanDao;
import com.mirotro.app_android.http.HttpHelper;
import com.mirotro.app_android.notice.adapter.NoticeAdapter;
import com.mirotro.app_android.util.SpUtil;
import com.mirotro.app_android.widget.LoadingView;
import com.mirotro.appweb.data.Announce;
import com.mirotro.appweb.messages.GetAnnouncesMsg;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class NoticeActivity extends BaseHeadActivity implements com.scwang.smartrefresh.layout.listener.OnLoadmoreListener, OnRefreshListener {

    private ListView listView;
    private NoticeAdapter adapter;
    SmartRefreshLayout refreshLayout;

    /**
     * This list is shared with NoticeLoadCallback and NoticeItemClickListener. The adapter is
     * built over this same list, so it is only changed in place.
     */
    List<Announce> announces = new ArrayList<>();
    /**
     * This is the paging cursor sent as announceTime, where 0 requests the first page.
     * NoticeLoadCallback reads it when it is constructed to decide whether to clear the list.
     */
    long lastAnnounceTime = 0;

    DaoSession daoSession;
    NoticeBeanDao noticeDao;

    @Override
    public int getLayoutResource() {
        return R.layout.activity_notice;
    }

    @Override
    protected void setContentView() {
        EventBus.getDefault().post(new NoticeEvent(false));
        initView();
        loadNotices(true);
    }

    private void initView() {
        refreshLayout = findViewById(R.id.notice_smartfreshlayout);
        listView = findViewById(R.id.notice_listview);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadmoreListener((com.scwang.smartrefresh.layout.listener.OnLoadmoreListener) this);
        listView.setOnItemClickListener(new NoticeItemClickListener(NoticeActivity.this));
    }

    /**
     * The callback receives the loading view, with its text set, only when isLoading is true. Pull
     * gestures pass false and rely on the refresh layout's own indicator.
     */
    void loadNotices(boolean isLoading) {
        LoadingView loadingView1 = null;
        if (isLoading) {
            loadingView.getTextView().setText("加载中...");
            loadingView1 = loadingView;
        }

        GetAnnouncesMsg getAnnounceMsg = new GetAnnouncesMsg();
        // The user id falls back to an empty string when none is stored.
        getAnnounceMsg.userId = SpUtil.get(NoticeActivity.this, "userId", "").toString();
        getAnnounceMsg.announceTime = lastAnnounceTime;

        HttpHelper.subscribe(HttpHelper.getInstance().request(getAnnounceMsg), new NoticeLoadCallback(NoticeActivity.this, loadingView1));
    }

    // Marks the announcements that have a stored notice record for the current user
    final void updateReadState() {
        daoSession = BaseApplication.getInstance().getDaoSession();
        noticeDao = daoSession.getNoticeBeanDao();
        // Each announcement whose id matches any stored record gets read set to true. An
        // announcement with no match keeps whatever flag it already has.
        List<NoticeBean2> noticeBeanList = noticeDao.queryBuilder()
                .where(NoticeBeanDao.Properties.userId.eq(SpUtil.get(NoticeActivity.this, "userId", "")))
                .list();
        if (noticeBeanList != null && noticeBeanList.size() > 0) {
            for (int i = 0; i < announces.size(); i++) {
                for (int j = 0; j < noticeBeanList.size(); j++) {
                    if (announces.get(i).announceId.equals(noticeBeanList.get(j).getAnnounceId())) {
                        announces.get(i).read = true;
                    }
                }
            }
        }
        // The adapter is created on the first call and only notified afterwards, since it wraps
        // announces directly.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        } else {
            adapter = new NoticeAdapter(NoticeActivity.this, announces);
            listView.setAdapter(adapter);
        }
    }

    @Override
    protected void setTitlebarView() {
        titleBarView.setTitleBarText("社区公告");
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // Load-more takes the last announcement's time as the cursor; with none loaded it just
        // finishes.
        if (announces.isEmpty()) {
            refreshlayout.finishLoadmore();
            return;
        }
        // For example, if the last announcement held has time 1700, the next request sends
        // announceTime 1700. Because that is non-zero, NoticeLoadCallback treats the response as a
        // later page and appends it.
        lastAnnounceTime = announces.get(announces.size() - 1).announceTime;
        loadNotices(false);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // The cursor is reset before the request so the new callback treats the response as a
        // first page and clears the list.
        lastAnnounceTime = 0;
        loadNotices(false);
    }

    @Override
    public void retryNetWork() {
        // Both retry paths restart from the first page with the loading view shown.
        super.retryNetWork();
        lastAnnounceTime = 0;
        loadNotices(true);
    }

    @Override
    public void retryNoData() {
        super.retryNoData();
        lastAnnounceTime = 0;
        loadNotices(true);
    }

}
