/*
 * Dial screen for video intercom calls. A 16-key pad and a call button build a number in
 * inputView, and dial validates that number before sending a callee lookup. Own-number and empty
 * input are refused. Input that fails phone validation is taken as a room number and sent with the
 * saved community id, while valid phone numbers go with an empty community id.
 * CalleeLookupCallback then opens CallActivity for the found callee.
 */
package com.mirotro.app_android.video;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.mirotro.app_android.R;
import com.mirotro.app_android.activity.BaseHeadActivity;
import com.mirotro.app_android.bean.AreaBean;
import com.mirotro.app_android.http.HttpHelper;
import com.mirotro.app_android.util.PhoneValidator;
import com.mirotro.app_android.util.SpUtil;
import com.mirotro.app_android.util.ToastUtils;
import com.mirotro.appweb.messages.GetCalleeInfoMsg;

public class VideoCallActivity extends BaseHeadActivity implements View.OnClickListener {
    TextView inputView;
    private TextView callButton;
    LinearLayout clearButton;
    TextView[] keyViews;
    /**
     * Position i here becomes keyViews[i] and the index given to its KeyClickListener; what a key
     * does comes from its label, not from its position.
     */
    private int[] keyIds =
            {
                    R.id.video_keyboard_one, R.id.video_keyboard_two, R.id.video_keyboard_three,
                    R.id.video_keyboard_four, R.id.video_keyboard_five, R.id.video_keyboard_six,
                    R.id.video_keyboard_seven, R.id.video_keyboard_eight, R.id.video_keyboard_nine,
                    R.id.video_keyboard_ten, R.id.video_keyboard_zero, R.id.video_keyboard_eleven,
                    R.id.video_keyboard_a, R.id.video_keyboard_b, R.id.video_keyboard_c, R.id.video_keyboard_d
            };
    @Override
    public int getLayoutResource() {
        return R.layout.activity_video_call;
    }

    @Override
    protected void setContentView() {
        // Views are bound and listeners attached here rather than in onCreate.
        initView();
    }

    /**
     * 初始化 页面
     */
    private void initView() {
        inputView=findViewById(R.id.video_call_edit_input);
        clearButton=findViewById(R.id.video_call_edit_input_clear);
        clearButton.setOnClickListener(this);

        callButton=findViewById(R.id.video_tv_call);
        callButton.setOnClickListener(this);

        // Keys are looked up inside the keyboard container view, not across the whole activity
        // layout.
        View keyBoardView = findViewById(R.id.video_keyboard_item);
        keyViews = new TextView[keyIds.length];
        for (int i = 0; i < keyIds.length; i++) {
            keyViews[i] = keyBoardView.findViewById(keyIds[i]);
            final int finalI = i;
            // Each key gets its own listener carrying its index, so one listener type serves all
            // sixteen keys.
            keyViews[i].setOnClickListener(new KeyClickListener(this, finalI));
        }
        // InputTextWatcher receives this activity and is notified of every change to the input
        // text.
        inputView.addTextChangedListener(new InputTextWatcher(this));
    }

    @Override
    protected void setTitlebarView() {
        titleBarView.setTitleBarText("视频对讲");
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.video_call_edit_input_clear:
                // The field is cleared only when it holds text.
                if (inputView.getText().toString().length()>0){
                   inputView.setText("");
                }
                break;
            case R.id.video_tv_call:
                dial();
                break;
        }
    }

    /**
     * 拨号
     */
    final void dial() {
        // Calling the phone number saved for this user is refused before any request is made.
        if (inputView.getText().toString().equals(SpUtil.get(this, "phone", "").toString())) {
            ToastUtils.showShortToast(this, "不能呼叫本机号码!");
            return;
        }
        if (TextUtils.isEmpty(inputView.getText().toString())) {
            ToastUtils.showShortToast(this, "请输入房号或手机号!");
            return;
        }
        // Input that fails phone validation needs the community saved as AreaBean JSON; for
        // example, a room number with a stored AreaBean that has a commId is sent with that
        // commId.
        if (!PhoneValidator.isValid(inputView.getText().toString()) && SpUtil.get(this, "AreaBean", "").toString().length() > 0) {
            AreaBean areaBean = new Gson().fromJson(SpUtil.get(this, "AreaBean", "").toString(), AreaBean.class);
            // A null parse result or a blank commId means community setup is incomplete, so the
            // user is pointed to the community settings page.
            if (areaBean == null || TextUtils.isEmpty(areaBean.getCommId())) {
                ToastUtils.showShortToast(this, "请到小区页面小区设置!");
                return;
            } else {
                sendCallRequest(inputView.getText().toString(), areaBean.getCommId());
                return;
            }

        } else if (!PhoneValidator.isValid(inputView.getText().toString()) && SpUtil.get(this, "AreaBean", "").toString().length() == 0) {
            // Non-phone input cannot be resolved without a saved AreaBean, so no request is sent.
            ToastUtils.showShortToast(this, "请到小区页面小区设置!");
            return;
        }
        // Only valid phone numbers reach this point, and they are sent with an empty community id.
        sendCallRequest(inputView.getText().toString(), "");
    }

    /**
     * Builds a callee lookup message stamped with the current time in milliseconds and the saved
     * user id, with callType fixed at 1, and subscribes CalleeLookupCallback to the response.
     */
    private void sendCallRequest(String callNo, String commId) {
        GetCalleeInfoMsg getCalleeInfoMsg = new GetCalleeInfoMsg();
        getCalleeInfoMsg.msgTime = System.currentTimeMillis();
        getCalleeInfoMsg.userId = SpUtil.get(this, "userId", "").toString();
        getCalleeInfoMsg.callNo = callNo;
        getCalleeInfoMsg.commId = commId;
        getCalleeInfoMsg.callType = 1;
        HttpHelper.subscribe(HttpHelper.getInstance().request(getCalleeInfoMsg), new CalleeLookupCallback(this));
    }
}
