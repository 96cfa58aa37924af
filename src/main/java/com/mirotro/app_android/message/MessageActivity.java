/*
 * Shows the current user's conversation list from the local greenDAO conversation table in a
 * RecyclerView with pull-to-refresh. setContentView registers for EventBus, builds the views, then
 * loads the data. initData reloads the table, seeds four default conversations when the table is
 * empty, and binds or refreshes the adapter over the shared beanList. A pull-to-refresh and a
 * ConversationEvent whose isRefresh() is true both rerun initData, and onDestroy unregisters from
 * the bus.
 */
package com.mirotro.app_android.message;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.mirotro.app_android.R;
import com.mirotro.app_android.adapter.MessageAdapter;
import com.mirotro.app_android.activity.BaseHeadActivity;
import com.mirotro.app_android.event.ConversationEvent;
import com.mirotro.app_android.base.BaseApplication;
import com.mirotro.app_android.bean.MessageBean;
import com.mirotro.app_android.entity.ConversationBean2;
import com.mirotro.app_android.gen.ConversationBeanDao;
import com.mirotro.app_android.gen.DaoSession;
import com.mirotro.app_android.util.SpUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MessageActivity extends BaseHeadActivity implements OnRefreshListener {

    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private MessageAdapter adapter;
    private DaoSession daoSession;
    private ConversationBeanDao conversationDao;
    /**
     * This is the list handed to the adapter. It is cleared and refilled in place, so the adapter
     * keeps seeing the same reference across reloads.
     */
    private final List<ConversationBean2> beanList = new ArrayList<>();

    @Override
    public int getLayoutResource() {
        return R.layout.activity_message;
    }

    @Override
    protected void setContentView() {
        // The guard stops a repeated setContentView call from registering twice, which EventBus
        // rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // initView must run first, because initData uses recyclerView and refreshLayout, which
        // initView assigns.
        initView();
        initData();
    }

    @Override
    protected void setTitlebarView() {
        titleBarView.setTitleBarText("消息");
    }

    private void initView() {
        refreshLayout = findViewById(R.id.message_smartfreshLayout);
        refreshLayout.setOnRefreshListener(this);
        recyclerView = findViewById(R.id.message_recyclerView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setNestedScrollingEnabled(false);

        String[] userId = {"1000", "1002", "1001", "1027"};
        String[] name = {"甲", "乙", "丙", "测试"};

        List<MessageBean> beanList = new ArrayList<>();
        for (int i = 0; i < userId.length; i++) {
            MessageBean messageBean = new MessageBean();
            messageBean.setUserId(userId[i]);
            messageBean.setName(name[i]);
            beanList.add(messageBean);
        }
    }

    private void initData() {
        String[] userId = {"1000", "1002", "1001", "1027"};
        String[] name = {"甲", "乙", "丙", "测试"};

        daoSession = BaseApplication.getInstance().getDaoSession();
        conversationDao = daoSession.getConversationBeanDao();

        beanList.clear();
        beanList.addAll(conversationDao.loadAll());
        // Seed the default conversations when the table is empty
        if (beanList.size() <= 0) {
            // Each seeded row uses the stored userId as sender, or an empty string if none is
            // stored, and one fixed id as receiver. Its nickname joins name and id, so "甲" with
            // "1000" gives "甲1000".
            List<ConversationBean2> messageList = new ArrayList<>();
            for (int i = 0; i < userId.length; i++) {
                ConversationBean2 conversationBean = new ConversationBean2();
                conversationBean.setFromUserId(SpUtil.get(MessageActivity.this, "userId", "").toString());
                conversationBean.setToUserId(userId[i]);
                conversationBean.setNickName(name[i] + userId[i]);
                messageList.add(conversationBean);
            }

            // The rows are inserted in one transaction and then reloaded, so beanList holds the
            // rows as the DAO returns them rather than the local objects.
            conversationDao.insertInTx(messageList);
            beanList.clear();
            beanList.addAll(conversationDao.loadAll());
        }

        // The first call creates the adapter over beanList. Later calls only notify it, which
        // works because beanList is changed in place.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        } else {
            adapter = new MessageAdapter(MessageActivity.this, beanList);
            recyclerView.setAdapter(adapter);
        }
        // The refresh indicator is finished even when no pull started this load, as on first open
        // or after an event.
        refreshLayout.finishRefresh();
    }

    /**
     * The event is delivered on the main thread so initData can touch views. Events whose
     * isRefresh() is false are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onConversationEvent(ConversationEvent conversationEvent) {
        if (conversationEvent != null && conversationEvent.isRefresh()) {
            initData();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        initData();
    }

}
