/*
 * Builds the upgrade prompt dialog from a layout. The constructor inflates the views, attaches the
 * shared click and key listeners, and shows or hides the cancel button and its divider according
 * to showCancel. Callers fill in the version, time and body texts through the getters and register
 * an UpdateCallback with setCallback. UpdateClickListener calls that callback when confirm is
 * pressed. Outside touches and Back are blocked, so with showCancel false the dialog has no button
 * that closes it.
 */
package com.mirotro.app_android.upgrade.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.mirotro.app_android.R;

/**
 * 升级对话框
 */
public class UpdateDialog extends Dialog {
    //升级对话框 物理返回键监听器
    DialogInterface.OnKeyListener keyListener = new UpdateKeyListener(this);
    //升级对话框 点击事件监听器
    View.OnClickListener clickListener = new UpdateClickListener(this);
    //是否在对话框中显示“取消”按钮
    private boolean showCancel;
    /**
     * 自定义升级模块的控件
     */
    private TextView versionText;
    private TextView versionNumText;
    private TextView timeText;
    private TextView sizeText;
    private TextView bodyText;
    private Button cancelButton;
    private Button okButton;
    /**
     * cancelLine is shown and hidden together with cancelButton in initView, so the divider
     * appears only when the button does.
     */
    private View cancelLine;
    /**
     * 升级回调，点击对话框确定按钮时触发
     */
    UpdateCallback callback;

    /**
     * 构造方法
     *
     * @param context    上下文
     * @param showCancel 是否在对话框中显示“取消”按钮
     */
    public UpdateDialog(Context context, boolean showCancel) {
        //设置对话框主题样式
        super(context, R.style.update_custon_dialog);
        // showCancel is assigned before initView, which reads it to pick the cancel button's
        // visibility. The listener field initializers have already run by this point, because Java
        // runs them right after super(), so initView can attach them.
        this.showCancel = showCancel;
        //初始化视图
        initView();
    }

    /**
     * 初始化视图
     */
    private void initView() {
        //通过布局生成器，填充布局文件
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.update_dialog_layout, null);
        /**
         * 各个控件的初始化
         */
        versionText = (TextView) contentView.findViewById(R.id.update_version);
        versionNumText = (TextView) contentView.findViewById(R.id.update_version_num);
        timeText = (TextView) contentView.findViewById(R.id.update_time);
        sizeText = (TextView) contentView.findViewById(R.id.update_size);
        bodyText = (TextView) contentView.findViewById(R.id.update_body);
        // update_cancel and update_ok are the ids UpdateClickListener compares against, so
        // renaming them in the layout needs matching changes there.
        cancelButton = (Button) contentView.findViewById(R.id.update_cancel);
        okButton = (Button) contentView.findViewById(R.id.update_ok);
        cancelLine = contentView.findViewById(R.id.update_cancel_line);
        //设置“取消”、“升级”的点击监听器
        cancelButton.setOnClickListener(clickListener);
        // Both buttons share the one listener, which tells them apart by view id.
        okButton.setOnClickListener(clickListener);
        //对话框不可被其他区域取消
        setCanceledOnTouchOutside(false);
        //设置物理返回键监听器
        setOnKeyListener(keyListener);
        /**
         * 根据是否在对话框中显示“取消”按钮，对其进行显示或隐藏
         */
        if (showCancel) {
            //显示控件
            cancelButton.setVisibility(View.VISIBLE);
            cancelLine.setVisibility(View.VISIBLE);
        } else {
            //隐藏控件
            cancelButton.setVisibility(View.GONE);
            // GONE rather than INVISIBLE means no space is reserved for the hidden button or
            // divider.
            cancelLine.setVisibility(View.GONE);
        }
        //设置内容视图
        super.setContentView(contentView);
    }

    /**
     * 设置升级回调
     */
    public void setCallback(UpdateCallback callback) {
        // The stored callback is called directly by UpdateClickListener, so it must be non-null
        // before the confirm button can be clicked.
        this.callback = callback;
    }

    /**
     * 返回版本文本视图
     */
    public TextView getVersionText() {
        // Each getter returns the live view, so text set on it shows in the dialog immediately.
        return versionText;
    }

    /**
     * 返回版本值文本视图
     */
    public TextView getVersionNumText() {
        return versionNumText;
    }

    /**
     * 返回版本更新时间文本视图
     */
    public TextView getTimeText() {
        return timeText;
    }

    /**
     * 返回版本说明文本视图
     */
    public TextView getBodyText() {
        return bodyText;
    }

    /**
     * 返回升级按钮
     */
    public Button getOkButton() {
        // Exposes the confirm button so callers can change it after construction. Its click
        // listener is already UpdateClickListener, and replacing that listener bypasses the
        // callback.
        return okButton;
    }

    /**
     * 升级回调接口
     */
    public interface UpdateCallback {
        //点了确定按钮
        void onConfirm();
    }
}
