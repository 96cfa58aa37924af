/*
 * Provides a reusable two-button confirm dialog with a title and optional body text. Callers must
 * call show() first, because the views are bound in onCreate and the setters use them right away.
 * Each setter calls refreshView, which hides the body and divider and widens the title's margins
 * when only a title is present. Both buttons dismiss the dialog and then report true for confirm
 * or false for cancel to one optional listener.
 */
package com.mirotro.app_android.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mirotro.app_android.R;
import com.mirotro.app_android.util.DensityUtil;

public class CustomDialog extends Dialog implements View.OnClickListener {

    private Context context;
    private TextView tvCancel; //取消
    private TextView tvSure; //确定
    private TextView tvTitle; //标题
    private TextView tvText; //内容
    private TextView tvTextLine; //分割线
    private OnDialogClickListener onDialogClickListener;

    public CustomDialog(@NonNull Context context) {
        // Defaults to the commom_custom_dialog style; the second constructor lets a caller pick
        // the theme.
        super(context,R.style.commom_custom_dialog);
        this.context = context;
    }

    public CustomDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.custom_dialog_layout);
        tvTitle = (TextView) findViewById(R.id.custom_dialog_title);
        tvText =  (TextView) findViewById(R.id.custom_dialog_text);
        tvTextLine = (TextView) findViewById(R.id.custom_dialog_text_line);
        tvCancel = (TextView) findViewById(R.id.custom_dialog_cancel);
        tvSure = (TextView) findViewById(R.id.custom_dialog_sure);
        tvCancel.setOnClickListener(this);
        tvSure.setOnClickListener(this);
        // At this point the body holds only the text from the layout; if that is empty, the body
        // and its divider start out hidden until setDialogText fills them.
        if (TextUtils.isEmpty(tvText.getText().toString())) {
            tvText.setVisibility(View.GONE);
            tvTextLine.setVisibility(View.GONE);
        }
    }

    private void initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.custom_dialog_layout,null);
        //初始化布局
        tvTitle = (TextView) view.findViewById(R.id.custom_dialog_title);
        tvText = (TextView) view.findViewById(R.id.custom_dialog_text);
        tvCancel = (TextView) view.findViewById(R.id.custom_dialog_cancel);
        tvSure = (TextView) view.findViewById(R.id.custom_dialog_sure);
        tvCancel.setOnClickListener(this);
        tvSure.setOnClickListener(this);
        setCanceledOnTouchOutside(false);
        if (TextUtils.isEmpty(tvText.getText().toString())) {
            tvText.setVisibility(View.GONE);
            tvTextLine.setVisibility(View.GONE);
        }
    }

    private void refreshView() {
        // A title with no body gets 25 on every side, while any other mix gets 10, both converted
        // through DensityUtil.dip2px. For example, setDialogTitle("x") with no body text takes the
        // 25 branch.
        if (!TextUtils.isEmpty(tvTitle.getText().toString()) && TextUtils.isEmpty(tvText.getText().toString())) {
            tvText.setVisibility(View.GONE);
            tvTextLine.setVisibility(View.GONE);
            // The cast requires the title's parent to be a LinearLayout, or it throws
            // ClassCastException.
            LinearLayout.LayoutParams  layoutParams = (LinearLayout.LayoutParams) tvTitle.getLayoutParams();
            int margins = DensityUtil.dip2px(context,25);
            layoutParams.setMargins(margins,margins,margins,margins);
            tvTitle.setLayoutParams(layoutParams);
        } else {
            LinearLayout.LayoutParams  layoutParams = (LinearLayout.LayoutParams)tvTitle.getLayoutParams();
            int margins = DensityUtil.dip2px(context,10);
            layoutParams.setMargins(margins,margins,margins,margins);
            tvTitle.setLayoutParams(layoutParams);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.custom_dialog_cancel:
                selectDialog(false);
                break;

            case R.id.custom_dialog_sure:
                selectDialog(true);
                break;
        }
    }

    private void selectDialog(boolean flag) {
        // The dialog is dismissed before the callback, so the listener can open another dialog on
        // top. With no listener set, a button only closes the dialog.
        dismiss();
        if (onDialogClickListener != null) {
            onDialogClickListener.onDialogClick(flag);
        }
    }

    public void setDialogTitle(String titleString) {
        // Concatenating with "" turns a null title into the text "null", which counts as non-empty
        // in refreshView.
        tvTitle.setText("" + titleString);
        refreshView();
    }

    public void setDialogText(String textString) {
        tvText.setText("" + textString);
        // This only turns the body on. Empty text leaves its visibility as it was, and refreshView
        // then hides it if a title is set. For example, setDialogText("") after a title has been
        // set leaves the body hidden with 25 margins.
        if (!TextUtils.isEmpty(textString)) {
            tvText.setVisibility(View.VISIBLE);
            tvTextLine.setVisibility(View.VISIBLE);
        }
        refreshView();
    }

    public interface OnDialogClickListener {
        /**
         * flag is true for the confirm button and false for cancel.
         */
        void onDialogClick(boolean flag);
    }

    public void setOnDialogClickListener(OnDialogClickListener onDialogClickListener) {
        this.onDialogClickListener = onDialogClickListener;
    }
}
