/*
 * Shows a blocking loading overlay inside a container supplied by the caller. Builder creates the
 * view with its message, addLoadingView attaches it to that container and hides the soft keyboard,
 * and removeLoadingView detaches it. The container reference is fixed at construction, so add and
 * remove always target the same ViewGroup.
 */
package com.mirotro.app_android.widget;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mirotro.app_android.R;
import com.mirotro.app_android.util.KeyboardUtils;

public class LoadingView extends LinearLayout {
    private LinearLayout loadingLayout;
    private TextView textView;
    private ViewGroup viewGroup;
    private Context context;

    /**
     * Only this constructor stores the container and inflates the layout. The framework
     * constructors below leave the container and child references null, so the add, remove and
     * getter methods need an instance built here or by Builder.
     */
    public LoadingView(Context context, ViewGroup viewGroup) {
        super(context);
        this.viewGroup = viewGroup;
        this.context = context;
        initView();
    }

    public LoadingView(Context context) {
        super(context);
    }

    public LoadingView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public LoadingView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public LoadingView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    private void initView() {
        // Inflating with this as the root attaches the layout's children to this LinearLayout,
        // which is why findViewById on this can resolve both children right after.
        LayoutInflater.from(context).inflate(R.layout.common_dialog_loading, this);
        loadingLayout = findViewById(R.id.dialog_loading_view);
        textView = findViewById(R.id.common_load_dialog_text);
    }

    public LinearLayout getLayout(){
        return loadingLayout;
    }

    public TextView getTextView(){
        return textView;
    }

    public void addLoadingView(){
        // The parent check makes repeated calls harmless, since addView rejects a view that
        // already has a parent. The context must be an Activity for the keyboard cast to succeed.
        if (getParent() == null){
            KeyboardUtils.hideKeyboard((Activity) context);
            viewGroup.addView(this);
        }
    }

    public void removeLoadingView(){
        if (getParent() != null){
            viewGroup.removeView(this);
        }
    }

    public static class Builder{
        private Context context;
        private String text = "加载中...";
        private ViewGroup viewGroup;

        public Builder(Context context, ViewGroup viewGroup){
            this.context = context;
            this.viewGroup = viewGroup;
        }

        public Builder setText(String text){
            this.text = text;
            return this;
        }

        public LoadingView create(){
            LoadingView loadingView = new LoadingView(context, viewGroup);
            loadingView.getTextView().setText(text);
            loadingView.getLayout().setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // consume clicks so they don't reach the views underneath
                }
            });
            return loadingView;
        }
    }
}
