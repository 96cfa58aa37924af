/*
 * Shows the current user's stored messages, newest first, in a pull-to-refresh list read from a
 * local DAO database. loadMessages refills the single shared msgList in place, and
 * refreshMessageList either builds the adapter on the first non-empty load or notifies it. The
 * click, long-click and delete-dialog listeners in this package read msgList, msgBeanDao,
 * daoSession and msgNumberBeanDao directly, then call loadMessages after changing a row. initView
 * must run before loadMessages, because refreshMessageList needs listView to attach the adapter.
 */
package com.mirotro.app_android.community;

import android.view.View;
import android.widget.ListView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.mirotro.app_android.R;
import com.mirotro.app_android.adapter.MsgAdapter;
import com.mirotro.app_android.activity.BaseHeadActivity;
import com.mirotro.app_android.base.BaseApplication;
import com.mirotro.app_android.entity.MessageBean2;
import com.mirotro.app_android.gen.DaoSession;
import com.mirotro.app_android.gen.MsgBeanDao;
import com.mirotro.app_android.gen.MsgNumberBeanDao;
import com.mirotro.app_android.util.SpUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息播报Activity
 */

public class MsgActivity extends BaseHeadActivity implements OnRefreshListener,View.OnClickListener{

    private SmartRefreshLayout smartRefreshLayout;
    private ListView listView;
    private MsgAdapter adapter;
    DaoSession daoSession;
    MsgNumberBeanDao msgNumberBeanDao;
    MsgBeanDao msgBeanDao;
    /**
     * One list object kept for the activity's whole life. The adapter holds this same reference,
     * so the list is cleared and refilled rather than replaced, and notifyDataSetChanged then sees
     * the new rows.
     */
    List<MessageBean2> msgList = new ArrayList<>();

    @Override
    public int getLayoutResource() {
        return R.layout.activity_msg;
    }

    @Override
    protected void setContentView() {
        initView();
        loadMessages();
    }

    private void initView() {

        smartRefreshLayout = (SmartRefreshLayout)findViewById(R.id.msg_smartfreshlayout);
        listView = (ListView) findViewById(R.id.msg_listview);

        smartRefreshLayout.setOnRefreshListener(this);
        listView.setOnItemClickListener(new MsgItemClickListener(this));
        listView.setOnItemLongClickListener(new MsgItemLongClickListener(this));
    }

    /**
     * Package-private so the listeners can reload after an update or delete. It also sets
     * daoSession and msgBeanDao, which the delete listener relies on, so the first call here must
     * precede any list interaction.
     */
    final void loadMessages() {

        daoSession = BaseApplication.getInstance().getDaoSession();
        msgBeanDao = daoSession.getMsgBeanDao();
        msgList.clear();
        // The userId from SpUtil defaults to "", so with no stored id only rows saved with an
        // empty userId match. Rows are ordered by msgTime descending, so the newest come first.
        msgList.addAll(msgBeanDao.queryBuilder().where(
                MsgBeanDao.Properties.userId.eq(SpUtil.get(this,"userId","").toString()))
                .orderDesc(MsgBeanDao.Properties.msgTime).list());
        refreshMessageList();
    }
    /**
     * The adapter is created only on the first non-empty result. Later loads just notify it,
     * because it already wraps msgList.
     */
    private void refreshMessageList() {

        // An empty result shows the no-data view and notifies any existing adapter of the cleared list.
        if (msgList != null && msgList.size() > 0) {
            noDataView.removeNoDataView();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            } else {
                adapter = new MsgAdapter(MsgActivity.this,msgList);
                listView.setAdapter(adapter);
            }
        }else{
            noDataView.addNoDataView();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    protected void setTitlebarView() {
        titleBarView.setTitleBarText("消息通知");
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * The reload is synchronous, so the refresh indicator is finished right after the list has
     * been updated.
     */
    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        loadMessages();
        refreshlayout.finishRefresh();
    }
}
