/*
 * Shows a progress dialog for the upgrade flow whose bar and "n/100" label are both driven by
 * setProgress. The constructor applies the dialog theme and inflates the layout. Touches outside
 * the dialog are ignored, and ProgressKeyListener swallows a normal Back press, so the owner
 * closes the dialog from code once the work ends.
 */
package com.mirotro.app_android.upgrade.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.mirotro.app_android.R;

/**
 * 升级管理器 进度条对话框
 */
public class ProgressDialog extends Dialog {
    private Context context;
    //进度条对话框 物理返回键监听器
    DialogInterface.OnKeyListener keyListener = new ProgressKeyListener(this);
    /**
     * 升级管理 进度条对话框自定义组件
     */
    private ProgressBar progressBar;
    private TextView percentText;

    /**
     * 进度条对话框 构造函数
     */
    public ProgressDialog(@NonNull Context context) {
        //设置对话框主题样式
        super(context, R.style.update_custon_dialog);
        this.context = context;
        initView();
    }

    //初始化视图
    private void initView() {
        //通过布局填充器，填充布局文件
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.update_progress_dialog_layout, null);
        // The casts assume the layout holds these ids with these widget types; a type mismatch
        // throws ClassCastException while the dialog is being constructed.
        progressBar = (ProgressBar) contentView.findViewById(R.id.update_progressbar);
        percentText = (TextView) contentView.findViewById(R.id.update_progressbar_number);
        //对话框不可被其他区域取消
        setCanceledOnTouchOutside(false);
        //设置物理返回键监听器
        setOnKeyListener(keyListener);
        //设置内容视图
        super.setContentView(contentView);
    }

    /**
     * 设置对话框进度，并刷新其百分比显示
     */
    public void setProgress(int progress) {
        // The label is always read against 100 and the value is not clamped here, e.g. 42 shows
        // "42/100" while 150 would show "150/100".
        percentText.setText(progress + "/100");
        progressBar.setProgress(progress);
    }
}
