/*
 * Presents a bottom sheet for choosing one of two sex values, 1 or 2, and saves a change to the
 * server. Picking the value already held closes the sheet without a request. Otherwise the update
 * is sent only when a SexCallback has been set. It uses the saved user id and sets the loading
 * text. On a status-1 response it posts a RefreshEvent, reports the new value to the callback and
 * closes.
 */
package com.mirotro.app_android.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.mirotro.app_android.R;
import com.mirotro.app_android.event.RefreshEvent;
import com.mirotro.app_android.http.HttpHelper;
import com.mirotro.app_android.http.RxSubscriber;
import com.mirotro.app_android.util.SpUtil;
import com.mirotro.app_android.widget.LoadingView;
import com.mirotro.appweb.messages.UpdateUserSexMsg;
import com.mirotro.appweb.messages.UpdateUserSexMsgRsp;

import org.greenrobot.eventbus.EventBus;

public class SexDialog extends Dialog implements View.OnClickListener {

    private Context context;
    private int sexType;
    private TextView tvBoy, tvGril, tvCancel;
    private LoadingView loadingView;

    private SexCallback sexCallback;

    public SexDialog(@NonNull Context context, int sexType, LoadingView loadingView) {
        super(context, R.style.commom_custom_dialog);
        this.context = context;
        this.sexType = sexType;
        this.loadingView = loadingView;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_sex_layout);
        setCanceledOnTouchOutside(true);

        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        // The display width is copied into the window attributes, and the window's gravity is set
        // to bottom.
        int width = display.getWidth();
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        getWindow().setWindowAnimations(R.style.dialogAnimBottom);
        dialogWindow.setGravity(Gravity.BOTTOM);
        lp.width = width;// 宽度

        tvBoy = (TextView) findViewById(R.id.dialog_sex_boy);
        tvGril = (TextView) findViewById(R.id.dialog_sex_gril);
        tvCancel = (TextView) findViewById(R.id.dialog_sex_cancel);

        tvBoy.setOnClickListener(this);
        tvGril.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_sex_boy:
                selectSex(1);
                break;
            case R.id.dialog_sex_gril:
                selectSex(2);
                break;
            case R.id.dialog_sex_cancel:
                dismiss();
                break;
            default:
                break;
        }
    }

    private void selectSex(int type) {
        // With sexType 1, tapping the first option (1) dismisses at once, while tapping the second
        // (2) goes on to the request.
        if (sexType == type) {
            dismiss();
            return;
        }

        // Without a callback nothing is sent and the dialog stays open.
        if (sexCallback != null) {
            loadingView.getTextView().setText("正在修改...");

            UpdateUserSexMsg updateUserSexMsg = new UpdateUserSexMsg();
            updateUserSexMsg.userId = SpUtil.get(context, "userId", "").toString();
            updateUserSexMsg.sex = type;
            // The loading view is passed to the subscriber. The dialog closes only on status 1, so
            // any other response leaves it open.
            HttpHelper.subscribe(HttpHelper.getInstance().request(updateUserSexMsg), new RxSubscriber(loadingView) {
                @Override
                protected void onSuccess(Object o) {
                    UpdateUserSexMsgRsp updateUserSexMsgRsp = (UpdateUserSexMsgRsp) o;
                    if (updateUserSexMsgRsp != null && updateUserSexMsgRsp.status == 1) {
                        EventBus.getDefault().post(new RefreshEvent(true));
                        sexCallback.sex(type);
                        dismiss();
                    }
                }
            });
        }
    }

    /**
     * Must be set before an option is tapped, since selectSex skips the request while it is null.
     */
    public void setSexCallback(SexCallback sexCallback) {
        this.sexCallback = sexCallback;
    }

    public interface SexCallback {
        void sex(int sex);
    }
}
