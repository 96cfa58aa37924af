/*
 * Shows an empty-data overlay inside a container supplied by the caller. It reuses the
 * network-error overlay's layout and child ids, but has its own default image and text and an
 * opaque white background. Builder wires taps so the layout swallows them, while the image and the
 * text start a retry through NoDataRetryListener. That retry is still gated on network
 * connectivity, and a toast is shown when offline. addNoDataView and removeNoDataView attach and
 * detach the overlay from the container kept from construction.
 */
package com.mirotro.app_android.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mirotro.app_android.R;
import com.mirotro.app_android.base.BaseApplication;
import com.mirotro.app_android.listener.NoDataRetryListener;
import com.mirotro.app_android.util.NetworkUtil;
import com.mirotro.app_android.util.ToastUtils;

public class NoDataView extends LinearLayout {

    private LinearLayout netLayout;
    private ImageView imageView;
    private TextView textView;
    private Context context;
    private ViewGroup viewGroup;

    public NoDataView(Context context, ViewGroup viewGroup) {
        super(context);
        this.viewGroup = viewGroup;
        this.context = context;
        initView();
    }

    private void initView() {
        // The layout and ids are the network-error ones, so changing that layout changes both
        // overlays.
        LayoutInflater.from(context).inflate(R.layout.net_error_layout, this);
        netLayout = findViewById(R.id.net_error_layout);
        imageView = findViewById(R.id.net_error_image);
        textView = findViewById(R.id.net_error_text);
    }

    public LinearLayout getLayout(){
        return netLayout;
    }

    public ImageView getImageView(){
        return imageView;
    }

    public TextView getTextView(){
        return textView;
    }

    public void addNoDataView(){
        // Skipping the add when a parent already exists keeps repeated calls from failing inside
        // addView.
        if (getParent() == null){
            viewGroup.addView(this);
        }
    }

    public void removeNoDataView(){
        if (getParent() != null){
            viewGroup.removeView(this);
        }
    }

    public static class Builder{
        private Context context;
        private String text = "咦~,没有数据呢~";
        private int imageview = R.mipmap.no_data;
        private ViewGroup viewGroup;
        /**
         * This stays null until setRetryNoDataImpl is called; both tap handlers check for null
         * before calling it.
         */
        private NoDataRetryListener retryNoDataIml;

        public Builder(Context context, ViewGroup viewGroup){
            this.context = context;
            this.viewGroup = viewGroup;
        }

        public Builder setText(String text){
            this.text = text;
            return this;
        }

        public Builder setImageViewResource(int imageview){
            this.imageview = imageview;
            return this;
        }

        public Builder setRetryNoDataImpl(NoDataRetryListener retryNoDataIml){
            this.retryNoDataIml = retryNoDataIml;
            return this;
        }

        public NoDataView create(){
            NoDataView noDataView = new NoDataView(context, viewGroup);
            noDataView.getImageView().setImageResource(imageview);
            noDataView.getTextView().setText(text);
            // 0xffffffff is opaque white in ARGB, so content behind the layout's area does not
            // show through.
            noDataView.getLayout().setBackgroundColor(0xffffffff);

            noDataView.getLayout().setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // consume clicks so they don't reach the views underneath
                }
            });

            noDataView.getImageView().setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A retry here needs a connection even though this view is about empty data.
                    // When connected with no listener set, the tap does nothing; when offline, a
                    // short toast is shown.
                    if (NetworkUtil.isNetworkConnected(BaseApplication.getAppContext())){
                        if (retryNoDataIml != null){
                            retryNoDataIml.retryNoData();
                        }
                    }else {
                        ToastUtils.showShortToast(context, "亲,网络不给力,请检查网络连接状态");
                    }
                }
            });

            noDataView.getTextView().setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Mirrors the image handler, so tapping the message retries the same way.
                    if (NetworkUtil.isNetworkConnected(BaseApplication.getAppContext())){
                        if (retryNoDataIml != null){
                            retryNoDataIml.retryNoData();
                        }
                    }else {
                        ToastUtils.showShortToast(context, "亲,网络不给力,请检查网络连接状态");
                    }
                }
            });

            return noDataView;
        }
    }
}
