/*
 * Lists the current user's complaints, fetched from the server page by page, with pull-to-refresh
 * and load-more. Complaints that have a row in the local notification table are marked read.
 * lastCreateTime is the paging cursor: 0 asks for the first page, and load-more sends the
 * createTime of the last loaded complaint. Responses go to ComplaintListCallback. updateAdapter,
 * complaints and refreshLayout are package-private for the other classes in this package. Deletion
 * goes through deleteComplaint, and a refresh=true result from another screen reloads from the
 * first page.
 */
package com.mirotro.app_android.complaint;

import android.content.Intent;
import android.widget.ListView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.mirotro.app_android.R;
import com.mirotro.app_android.activity.BaseHeadActivity;
import com.mirotro.app_android.base.BaseApplication;
import com.mirotro.app_android.complaint.adapter.ComplaintListAdapter;
import com.mirotro.app_android.entity.ComplaintBean2;
import com.mirotro.app_android.gen.ComplaintBeanDao;
import com.mirotro.app_android.gen.DaoSession;
import com.mirotro.app_android.http.HttpHelper;
import com.mirotro.app_android.util.SpUtil;
import com.mirotro.app_android.widget.LoadingView;
import com.mirotro.appweb.data.Complaint;
import com.mirotro.appweb.messages.DeleteComplaintMsg;
import com.mirotro.appweb.messages.GetComplaintsMsg;

import java.util.ArrayList;
import java.util.List;

/**
 * 投诉记录Activity
 */

public class ComplaintListActivity extends BaseHeadActivity implements OnRefreshListener,OnLoadmoreListener{

    SmartRefreshLayout refreshLayout;
    private ListView listView;
    private ComplaintListAdapter adapter;
    private DaoSession daoSession;
    private ComplaintBeanDao complaintBeanDao;
    /**
     * Shared with the adapter by reference, so it must be changed in place for
     * notifyDataSetChanged to take effect.
     */
    List<Complaint> complaints = new ArrayList<>();
    /**
     * Paging cursor. 0 means the first page.
     */
    long lastCreateTime = 0;

    @Override
    public int getLayoutResource() {
        return R.layout.activity_complaint_list;
    }

    @Override
    protected void setContentView() {
        initView();
        //默认先显示加载对话框
        loadComplaints(true);
    }

    private void initView() {

        refreshLayout = (SmartRefreshLayout) findViewById(R.id.complaint_list_smartrefreshlayout);
        listView = (ListView) findViewById(R.id.complaint_list_listView);

        refreshLayout.setOnRefreshListener((OnRefreshListener) this);
        refreshLayout.setOnLoadmoreListener((OnLoadmoreListener) this);
        listView.setOnItemClickListener(new ComplaintItemClickListener(this));
        listView.setOnItemLongClickListener(new ComplaintItemLongClickListener(this));
    }

    /**
     * The callback receives the loading view only when showDialog is true, and null otherwise. The
     * first load and retries pass true, while refresh and load-more pass false.
     */
    private void loadComplaints(boolean showDialog) {

        LoadingView loadingView = null;
        if (showDialog) {
            this.loadingView.getTextView().setText("加载中...");
            loadingView = this.loadingView;
        }
        GetComplaintsMsg getComplaintsMsg = new GetComplaintsMsg();
        getComplaintsMsg.userId = SpUtil.get(ComplaintListActivity.this,"userId","").toString();
        getComplaintsMsg.createTime = lastCreateTime;
        HttpHelper.subscribe(HttpHelper.getInstance().request(getComplaintsMsg),new ComplaintListCallback(ComplaintListActivity.this,loadingView));
    }

    /**
     * Must be called after complaints changes. Each complaint is compared against every
     * notification row, and read is only ever set to true, never cleared. The adapter is created
     * once and then just notified.
     */
    final void updateAdapter() {

        //判断complaint是否已在通知数据库中，如果是则设置为已读
        daoSession = BaseApplication.getInstance().getDaoSession();
        complaintBeanDao = daoSession.getComplaintBeanDao();
        List<ComplaintBean2> beanList = complaintBeanDao.queryBuilder()
                .where(ComplaintBeanDao.Properties.userId.eq(
                        SpUtil.get(ComplaintListActivity.this,"userId",""))).list();
        if (beanList != null && beanList.size() > 0) {

            for (int i = 0; i < complaints.size(); i++) {
                for (int j = 0; j < beanList.size(); j++) {
                    if (complaints.get(i).complaintId.equals(beanList.get(j).getComplaintId())) {
                        complaints.get(i).read = true;
                    }
                }
            }
        }

        if (adapter != null) {
            adapter.notifyDataSetChanged();
        } else {
            adapter = new ComplaintListAdapter(ComplaintListActivity.this,complaints,new ComplaintDeleteListener(this));
            listView.setAdapter(adapter);
        }
    }

    /**
     * Package-private. The complaint is handed to DeleteComplaintCallback with the request, so the
     * callback receives it alongside the response.
     */
    final void deleteComplaint(Complaint complaint) {
        loadingView.getTextView().setText("正在删除...");
        DeleteComplaintMsg deleteComplaintMsg = new DeleteComplaintMsg();
        deleteComplaintMsg.userId = SpUtil.get(ComplaintListActivity.this,"userId","").toString();
        deleteComplaintMsg.complaintId = complaint.complaintId;
        HttpHelper.subscribe(HttpHelper.getInstance().request(deleteComplaintMsg),new DeleteComplaintCallback(ComplaintListActivity.this,loadingView,complaint));
    }

    @Override
    protected void setTitlebarView() {
        titleBarView.setTitleBarText("投诉记录");
        // Adds a right-side "投诉" action to the title bar, handled by ComplaintAddClickListener.
        titleBarView.setRightTextOnClickListener("投诉",new ComplaintAddClickListener(this));
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Resetting the cursor to 0 makes the request ask for the first page again.
        lastCreateTime = 0;
        loadComplaints(false);
    }


    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // An empty list has no last item to take a cursor from, so the footer is finished at once
        // and nothing is requested.
        if (complaints.isEmpty()) {
            refreshlayout.finishLoadmore();
            return;
        }
        // For example, if the last loaded complaint has createTime 1500, the next request is sent
        // with 1500.
        lastCreateTime = complaints.get(complaints.size() - 1).createTime;
        loadComplaints(false);
    }

    @Override
    public void retryNetWork() {
        super.retryNetWork();
        // The error handler has emptied the list, so a network retry restarts from 0 too.
        lastCreateTime = 0;
        loadComplaints(true);
    }

    @Override
    public void retryNoData() {
        super.retryNoData();
        // Also reloads from the first page with the loading view shown.
        lastCreateTime = 0;
        loadComplaints(true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Two result pairs trigger a reload, request 0 with result 0 and request 1 with result 1.
        // Each needs refresh=true, and each restarts from the first page with the loading view.
        if (requestCode == 0 && resultCode == 0 && data != null) {

            if (data.getBooleanExtra("refresh",false)) {
                lastCreateTime = 0;
                loadComplaints(true);
            }

        } else if (requestCode == 1 && resultCode == 1 && data != null) {

            if (data.getBooleanExtra("refresh",false)) {
                lastCreateTime = 0;
                loadComplaints(true);
            }
        }
    }
}
