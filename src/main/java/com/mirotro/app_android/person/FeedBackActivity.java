/*
 * Collects free-text feedback and posts it to the server. initView wires the submit button to
 * onClick and attaches a text watcher to the input field. onClick rejects blank input with a toast
 * and otherwise calls submitFeedback. submitFeedback wraps the stored user id and the text in an
 * AddFeedbackMsg and hands the request to HttpHelper with a callback built from this activity and
 * its loading view.
 */
package com.mirotro.app_android.person;

import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.mirotro.app_android.R;
import com.mirotro.app_android.activity.BaseHeadActivity;
import com.mirotro.app_android.http.HttpHelper;
import com.mirotro.app_android.util.SpUtil;
import com.mirotro.app_android.util.ToastUtils;
import com.mirotro.appweb.data.Feedback;
import com.mirotro.appweb.messages.AddFeedbackMsg;

/**
 * 用户反馈
 */

public class FeedBackActivity extends BaseHeadActivity implements View.OnClickListener {
    TextView wordNumView;
    EditText feedbackContent;
    private TextView submitView;
    Handler handler = new TextCountHandler(this);

    @Override
    public int getLayoutResource() {
        return R.layout.activity_feed_back;
    }

    @Override
    protected void setContentView() {
        initView();
    }

    private void initView() {
        feedbackContent = (EditText) findViewById(R.id.feedback_content);
        wordNumView = (TextView) findViewById(R.id.tv_wordNum);
        submitView = (TextView) findViewById(R.id.feedback_submit);

        submitView.setOnClickListener(this);
        feedbackContent.addTextChangedListener(new WordCountWatcher(this));
    }

    @Override
    protected void setTitlebarView() {
        titleBarView.setTitleBarText("意见反馈");
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.feedback_submit) {
            // Trimming means input made only of spaces or line breaks counts as empty and is not
            // sent.
            if (TextUtils.isEmpty(feedbackContent.getText().toString().trim())) {
                ToastUtils.showShortToast(this, "请输入反馈意见，我们将不断改进!");
            } else {
                submitFeedback();
            }
        }
    }

    private void submitFeedback() {
        AddFeedbackMsg msg = new AddFeedbackMsg();
        Feedback data = new Feedback();
        // Falls back to an empty string when no user id is stored, and the request is still built
        // and sent.
        data.userId = SpUtil.get(this, "userId", "").toString();
        // The text is sent as typed, without the trim used in the emptiness check.
        data.description = feedbackContent.getText().toString();
        msg.userId = SpUtil.get(this, "userId", "").toString();
        msg.feedback = data;
        HttpHelper.subscribe(HttpHelper.getInstance().request(msg), new FeedbackCallback(this, loadingView));
    }

}
