/*
 * Builds the pre-upgrade reminder dialog, which adds a "no more reminders" toggle row to the
 * version, time and body texts. The dialog is its own click listener. The toggle row flips
 * noMoreChecked, swaps the tick icon and immediately stores the flag through SpUtil under
 * "updateIsTip". Cancel dismisses the dialog, and confirm calls the optional UpdateTipCallback.
 * Outside touches and Back are blocked through TipKeyListener, and the constructor sets showCancel
 * before initView reads it.
 */
package com.mirotro.app_android.upgrade.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mirotro.app_android.R;
import com.mirotro.app_android.util.SpUtil;

/**
 * 升级模块 升级前 升级提醒对话框
 */
public class UpdateTipDialog extends Dialog implements View.OnClickListener {
    /**
     * The context is kept so onClick can pass it to SpUtil.put when the toggle changes.
     */
    private Context context;
    //升级提醒 物理返回键监听器
    DialogInterface.OnKeyListener keyListener = new TipKeyListener(this);
    /**
     * 自定义升级模块的控件
     */
    private TextView versionText;
    private TextView versionNumText;
    private TextView timeText;
    private TextView sizeText;
    private TextView bodyText;
    /**
     * The whole row, not just the icon, is the click target for the toggle.
     */
    private LinearLayout noMoreLayout;
    private ImageView noMoreIcon;
    private Button cancelButton;
    private View cancelLine;
    private Button okButton;
    /**
     * 升级提醒对话框回调
     */
    private UpdateTipCallback callback;
    //是否选中“不再提醒”
    private boolean noMoreChecked;
    //是否在对话框中显示“取消”按钮
    boolean showCancel;

    /**
     * 升级提醒对话框 构造方法
     *
     * @param context    上下文
     * @param showCancel 是否在对话框中显示“取消”按钮
     */
    public UpdateTipDialog(@NonNull Context context, boolean showCancel) {
        //设置对话框主题样式
        super(context, R.style.update_custon_dialog);
        this.context = context;
        // Must be assigned before initView, which reads showCancel to set the cancel button's
        // visibility.
        this.showCancel = showCancel;
        initView();
    }

    /**
     * 初始化视图
     */
    private void initView() {
        //通过布局生成器，填充布局文件
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.update_dialog_tip_layout, null);
        /**
         * 各个控件的初始化
         */
        versionText = (TextView) contentView.findViewById(R.id.update_tip_version);
        versionNumText = (TextView) contentView.findViewById(R.id.update_tip_version_num);
        timeText = (TextView) contentView.findViewById(R.id.update_tip_time);
        sizeText = (TextView) contentView.findViewById(R.id.update_tip_size);
        bodyText = (TextView) contentView.findViewById(R.id.update_tip_body);
        noMoreLayout = (LinearLayout) contentView.findViewById(R.id.update_tip_no_more_layout);
        noMoreIcon = (ImageView) contentView.findViewById(R.id.update_tip_no_more);
        cancelButton = (Button) contentView.findViewById(R.id.update_tip_cancel);
        // Unlike the other views, the divider uses the id update_cancel_line without the tip
        // prefix, so the tip layout has to declare that exact id.
        cancelLine = contentView.findViewById(R.id.update_cancel_line);
        okButton = (Button) contentView.findViewById(R.id.update_tip_ok);
        //对话框不可被其他区域取消
        setCanceledOnTouchOutside(false);
        //设置物理返回键监听器
        setOnKeyListener(keyListener);
        //根据是否在对话框中显示“取消”按钮，对其进行显示或隐藏
        if (showCancel) {
            //显示控件
            cancelButton.setVisibility(View.VISIBLE);
            cancelLine.setVisibility(View.VISIBLE);
        } else {
            //隐藏控件
            cancelButton.setVisibility(View.GONE);
            cancelLine.setVisibility(View.GONE);
        }
        /**
         * 设置当前类为各个控件的监听器
         */
        noMoreLayout.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        // Only these three views get this listener; onClick's switch handles each of their ids.
        okButton.setOnClickListener(this);
        //设置内容视图
        super.setContentView(contentView);
    }

    /**
     * 当控件被点击时，回调此方法
     *
     * @param view 被点击的控件
     */
    @Override
    public void onClick(View view) {
        // Using resource ids as case labels needs them to be compile-time constants, which holds
        // for R fields in an application module.
        switch (view.getId()) {
            //被点击的是“不再提醒”整行
            case R.id.update_tip_no_more_layout:
                //切换对勾的显示图标，即选中/未选中两种图标
                if (noMoreChecked) {
                    // The icon is picked from the state before the flip. Starting unchecked, the
                    // first tap shows radio_button_select and stores true; the second tap shows
                    // radio_button_unselect and stores false. The value is written on every tap,
                    // so the stored flag matches the icon even if the dialog is closed without
                    // confirming.
                    noMoreIcon.setImageResource(R.mipmap.radio_button_unselect);
                } else {
                    noMoreIcon.setImageResource(R.mipmap.radio_button_select);
                }
                //切换状态
                noMoreChecked = !noMoreChecked;
                //保存是否不再提醒
                SpUtil.put(context, "updateIsTip", noMoreChecked);
                break;
            //被点击的是“取消”
            case R.id.update_tip_cancel:
                //关闭对话框
                dismiss();
                // Cancel closes without calling the callback, and any updateIsTip value already
                // written by the toggle stays stored.
                break;
            //被点击的是“升级”
            case R.id.update_tip_ok:
                //看看回调是否声明
                if (callback != null) {
                    //回调升级
                    callback.onConfirm();
                }
                // Confirm does not dismiss the dialog here; the callback, if set, decides that,
                // and with no callback the click has no effect.
                break;
            default:
                break;
        }
    }

    /**
     * 升级提醒对话框回调接口
     */
    public interface UpdateTipCallback {
        //点了确定(“升级”)按钮
        void onConfirm();
    }

    /**
     * 设置升级提醒对话框回调接口声明
     *
     * @param callback 回调接口
     */
    public void setCallback(UpdateTipCallback callback) {
        // A null callback is allowed, because onClick checks for it before calling onConfirm.
        this.callback = callback;
    }

    /**
     * 返回版本文本视图
     */
    public TextView getVersionText() {
        // Each getter returns the live view, so text set on it shows in the dialog right away.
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
}
