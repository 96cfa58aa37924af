package com.mirotro.app_android.message;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.mirotro.app_android.R;
import com.mirotro.app_android.adapter.ChatAdapter;
import com.mirotro.app_android.activity.BaseHeadActivity;
import com.mirotro.app_android.event.ChatEvent;
import com.mirotro.app_android.event.ConversationEvent;
import com.mirotro.app_android.base.BaseApplication;
import com.mirotro.app_android.entity.MessageChatBean2;
import com.mirotro.app_android.entity.ConversationBean2;
import com.mirotro.app_android.gen.ConversationBeanDao;
import com.mirotro.app_android.gen.DaoSession;
import com.mirotro.app_android.gen.MessageChatBeanDao;
import com.mirotro.app_android.util.SpUtil;
import com.mirotro.app_android.util.ToastUtils;
import com.mirotro.app_android.util.KeyboardUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.greendao.Property;

/**
 * Chat screen for one conversation. The other user comes from the "tUserId" intent extra and the
 * current user from the stored "userId".
 */
public class MessageChatActivity extends BaseHeadActivity implements View.OnClickListener {

    private ListView listView;
    private EditText inputEdit;
    private ImageView imageButton;
    private TextView sendButton;

    private ChatAdapter adapter;
    private DaoSession daoSession;
    private MessageChatBeanDao messageChatDao;
    private ConversationBeanDao conversationDao;

    private List<MessageChatBean2> messages = new ArrayList<>();

    @Override
    public int getLayoutResource() {
        return R.layout.activity_message_chat;
    }

    @Override
    protected void setContentView() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initView();
        initData();
    }

    private void initView() {
        listView = findViewById(R.id.message_chat_listview);
        inputEdit = findViewById(R.id.message_chat_input);
        imageButton = findViewById(R.id.message_chat_image);
        sendButton = findViewById(R.id.message_chat_send);
        imageButton.setOnClickListener(this);
        sendButton.setOnClickListener(this);
    }

    private void initData() {
        daoSession = BaseApplication.getInstance().getDaoSession();
        messageChatDao = daoSession.getMessageChatBeanDao();
        conversationDao = daoSession.getConversationBeanDao();

        // Loads only messages sent from the current user to tUserId.
        List<MessageChatBean2> messageList = messageChatDao.queryBuilder()
                .where(MessageChatBeanDao.Properties.tUserId.eq(getIntent().getStringExtra("tUserId")),
                        MessageChatBeanDao.Properties.fUserId.eq(SpUtil.get(MessageChatActivity.this, "userId", "").toString()))
                .list();

        // A conversation row for this (tUserId, fUserId) pair must already exist. unique() throws
        // when more than one row matches.
        ConversationBean2 bean2 = conversationDao.queryBuilder()
                .where(ConversationBeanDao.Properties.tUserId.eq(getIntent().getStringExtra("tUserId")),
                        ConversationBeanDao.Properties.fUserId.eq(SpUtil.get(MessageChatActivity.this, "userId", "").toString()))
                .unique();
        // The unread count is cleared, and the list screen is told to refresh, only when the count
        // was nonzero. Opening an already read chat posts no event.
        if (bean2.getUnreadNum() != 0) {
            bean2.setUnreadNum(0);
            conversationDao.update(bean2);
            EventBus.getDefault().post(new ConversationEvent(true));
        }

        // Opening the chat marks every loaded message read, saved in a single transaction.
        for (MessageChatBean2 messageChatBean : messageList) {
            messageChatBean.setRead(true);
        }
        messageChatDao.updateInTx(messageList);

        // The adapter holds this same list, so the list is refilled in place rather than replaced.
        messages.clear();
        messages.addAll(messageList);

        if (adapter != null) {
            adapter.notifyDataSetChanged();
        } else {
            adapter = new ChatAdapter(MessageChatActivity.this, messages);
            listView.setAdapter(adapter);
        }
        // Moves the list to its end so the newest message is visible.
        listView.setSelection(messages.size());
    }

    @Override
    protected void setTitlebarView() {
        titleBarView.setTitleBarText("聊天");
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.message_chat_image:
                openImagePicker();
                break;
            case R.id.message_chat_send:
                // Empty text is rejected with a toast before the keyboard is hidden or the field
                // is cleared.
                if (TextUtils.isEmpty(inputEdit.getText().toString())) {
                    ToastUtils.showShortToast(MessageChatActivity.this, "请输入要发送的内容");
                    return;
                }
                KeyboardUtils.hideKeyboard(MessageChatActivity.this);
                String content = inputEdit.getText().toString();
                inputEdit.setText("");
                break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChatEvent(ChatEvent chatEvent) {
        if (chatEvent != null) {
            messageChatDao.queryBuilder();
            Property userIdId = MessageChatBeanDao.Properties.tUserId;
            chatEvent.getMessage();
            throw null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    private void openImagePicker() {
        // ChatImageLoader, which draws through Glide, is passed to the selector here.
        com.yuyh.library.imgsel.ISNav.getInstance().init(new ChatImageLoader(MessageChatActivity.this));
        // Build the image selector configuration, then open the selector
        com.yuyh.library.imgsel.config.ISListConfig.Builder builder = new com.yuyh.library.imgsel.config.ISListConfig.Builder();
        builder.multiSelect(false);
        builder.rememberSelected(false);
        builder.btnBgColor(getResources().getColor(R.color.default_text_color));
        builder.btnTextColor(getResources().getColor(R.color.white));
        builder.statusBarColor(getResources().getColor(R.color.default_text_color));
        builder.title("图片");
        builder.titleColor(-1);
        builder.titleBgColor(getResources().getColor(R.color.default_text_color));
        builder.cropSize(1, 1, 200, 200);
        builder.needCrop(false);
        builder.needCamera(true);
        builder.maxNum(9);
        com.yuyh.library.imgsel.config.ISListConfig config = builder.build();
        // Request code 100 must match the check in onActivityResult.
        com.yuyh.library.imgsel.ISNav.getInstance().toListActivity(MessageChatActivity.this, config, 100);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a completed pick for request 100 is handled. A cancelled pick or any other request
        // does nothing.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            if (data != null) {
                ArrayList<String> list = data.getStringArrayListExtra("result");

                // Each "result" entry is treated as a file path. A read failure is logged and the
                // loop goes on to the next path.
                for (String path : list) {
                    try {
                        File file = new File(path);
                        InputStream inputStream = new FileInputStream(file);
                        try {
                            byte[] bytes = new byte[inputStream.available()];
                            inputStream.read(bytes);
                        } finally {
                            inputStream.close();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                }
            }
        }
    }

}
