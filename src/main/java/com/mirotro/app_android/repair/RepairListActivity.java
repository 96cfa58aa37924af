/*
 * Lists the current user's repair orders with pull-to-refresh and load-more paging keyed on
 * createTime. Each request sends lastCreateTime as a cursor and hands the reply to
 * RepairListCallback. loadLocalRepairs marks as read the repairs whose ids appear in the local
 * database table for this user, then creates or redraws the adapter. Deletion goes through
 * deleteRepair. A returned refresh flag from a started screen resets the cursor and reloads the
 * list.
 */
package com.mirotro.app_android.repair;

import android.content.Intent;
import android.widget.ListView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.mirotro.app_android.R;
import com.mirotro.app_android.activity.BaseHeadActivity;
import com.mirotro.app_android.base.BaseApplication;
import com.mirotro.app_android.entity.RepairBean2;
import com.mirotro.app_android.gen.DaoSession;
import com.mirotro.app_android.gen.RepairBeanDao;
import com.mirotro.app_android.http.HttpHelper;
import com.mirotro.app_android.repair.a.RepairListAdapter;
import com.mirotro.app_android.util.SpUtil;
import com.mirotro.app_android.widget.LoadingView;
import com.mirotro.appweb.data.Repair;
import com.mirotro.appweb.messages.DeleteRepairMsg;
import com.mirotro.appweb.messages.GetRepairsMsg;

import java.util.ArrayList;
import java.util.List;

public class RepairListActivity extends BaseHeadActivity implements com.scwang.smartrefresh.layout.listener.OnRefreshListener,
        com.scwang.smartrefresh.layout.listener.OnLoadmoreListener {

    SmartRefreshLayout refreshLayout;
    private ListView listView;
    private RepairListAdapter adapter;
    private DaoSession daoSession;
    private RepairBeanDao repairBeanDao;//这个类相当于数据库操作的一个表

    /**
     * This is the single list the adapter is built on; read flags are set on its elements in
     * place.
     */
    List<Repair> repairs = new ArrayList<>();
    /**
     * Cursor sent with each request: 0 asks for the first page, and a non-zero value asks for the
     * page after the repair with that createTime.
     */
    long lastCreateTime = 0;

    @Override
    public int getLayoutResource() {
        return R.layout.activity_repair_list;
    }

    @Override
    protected void setContentView() {
        // Views and listeners must exist before the first request is sent.
        initView();
        loadRepairs(true);
    }

    private void initView() {
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.repair_list_smartrefreshlayout);
        listView = (ListView) findViewById(R.id.repair_list_listview);
        refreshLayout.setOnRefreshListener((com.scwang.smartrefresh.layout.listener.OnRefreshListener) this);
        refreshLayout.setOnLoadmoreListener((com.scwang.smartrefresh.layout.listener.OnLoadmoreListener) this);
        listView.setOnItemClickListener(new RepairItemClickListener(this));
        listView.setOnItemLongClickListener(new RepairItemLongClickListener(this));
    }

    /**
     * Sends a DeleteRepairMsg for this user and repair id. The reply goes to DeleteRepairCallback,
     * together with the repair object so it can be identified.
     */
    void deleteRepair(Repair repair) {
        // The shared loading view's text is replaced here. loadRepairs restores its loading text
        // only on calls that show the view.
        loadingView.getTextView().setText("正在删除...");
        DeleteRepairMsg deleteRepairMsg = new DeleteRepairMsg();
        deleteRepairMsg.userId = SpUtil.get(this, "userId", "").toString();
        deleteRepairMsg.repairId = repair.repairId;
        HttpHelper.subscribe(HttpHelper.getInstance().request(deleteRepairMsg), new DeleteRepairCallback(this, loadingView, repair));
    }

    /**
     * showLoading is false for pull-to-refresh and load-more, which have their own indicators, so
     * a null loading view is passed.
     */
    private void loadRepairs(boolean showLoading) {
        LoadingView loading = null;
        if (showLoading) {
            loadingView.getTextView().setText("加载中...");
            loading = loadingView;
        }
        GetRepairsMsg getRepairsMsg = new GetRepairsMsg();
        getRepairsMsg.userId = SpUtil.get(this, "userId", "").toString();
        getRepairsMsg.createTime = lastCreateTime;
        HttpHelper.subscribe(HttpHelper.getInstance().request(getRepairsMsg), new RepairListCallback(this, loading));
    }

    /**
     * Compares every loaded repair with every local row, so 20 repairs and 5 rows take 100
     * comparisons. Matches only set read to true; no flag is ever cleared here. The adapter is
     * created on the first call and only redrawn after that.
     */
    final void loadLocalRepairs() {
        daoSession = BaseApplication.getInstance().getDaoSession();
        repairBeanDao = daoSession.getRepairBeanDao();
        // Only rows stored under the current user's id are read.
        List<RepairBean2> list = repairBeanDao.queryBuilder().where(RepairBeanDao.Properties.UserId.eq(SpUtil.get(this, "userId", ""))).list();
        if (list != null && list.size() > 0) {
            for (int i = 0; i < repairs.size(); i++) {
                for (int j = 0; j < list.size(); j++) {
                    // Each loaded repair needs a non-null repairId, because equals is called on
                    // it.
                    if (repairs.get(i).repairId.equals(list.get(j).getRepairId())) {
                        repairs.get(i).read = true;
                    }
                }
            }
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        } else {
            adapter = new RepairListAdapter(this, repairs, new RepairDeleteClickListener(this));
            listView.setAdapter(adapter);
        }
    }

    @Override
    protected void setTitlebarView() {
        titleBarView.setTitleBarText("我的报修单");
        // The right-hand title bar text opens the new-repair flow through AddRepairClickListener.
        titleBarView.setRightTextOnClickListener("报修", new AddRepairClickListener(this));
    }

    /**
     * Two request and result code pairs are accepted, (0,0) and (1,1); each reloads from the first
     * page only if the refresh extra is true. AddRepairCallback sets result 1 with refresh=true,
     * which matches the second pair. Any other combination, or a missing intent, is ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 0 && resultCode == 0 && data != null) {
            boolean refresh = data.getBooleanExtra("refresh", false);
            if (refresh) {
                lastCreateTime = 0;
                loadRepairs(true);
            }
        } else if (requestCode == 1 && resultCode == 1 && data != null) {
            boolean refresh = data.getBooleanExtra("refresh", false);
            if (refresh) {
                lastCreateTime = 0;
                loadRepairs(true);
            }
        }
    }

    @Override
    public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshlayout) {
        // The cursor is reset so the reply is treated as a new first page.
        lastCreateTime = 0;
        loadRepairs(false);
    }

    @Override
    public void onLoadmore(com.scwang.smartrefresh.layout.api.RefreshLayout refreshlayout) {
        // With no repairs, there is no last element to take a cursor from, so the load-more
        // indicator is stopped at once.
        if (repairs.isEmpty()) {
            refreshlayout.finishLoadmore();
            return;
        }
        // Example: with 10 repairs loaded, the cursor becomes repairs[9].createTime.
        lastCreateTime = repairs.get(repairs.size() - 1).createTime;
        loadRepairs(false);
    }

    @Override
    public void retryNetWork() {
        super.retryNetWork();
        // Both retries restart from the first page and show the loading view.
        lastCreateTime = 0;
        loadRepairs(true);
    }

    @Override
    public void retryNoData() {
        lastCreateTime = 0;
        loadRepairs(true);
    }
}
