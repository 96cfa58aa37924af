/*
 * Shows a network-error overlay with an image and a message inside a container supplied by the
 * caller. Builder sets the image, text and retry listener, then wires taps: the layout swallows
 * them, while tapping the image or the text checks connectivity and then either calls the retry
 * listener or shows a toast. addNetErrorView and removeNetErrorView attach and detach the overlay
 * from the container given at construction. A retry does not remove the overlay here; that is left
 * to the caller's retry code.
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
import com.mirotro.app_android.listener.NetworkRetryListener;
import com.mirotro.app_android.util.NetworkUtil;
import com.mirotro.app_android.util.ToastUtils;

public class NetErrorView extends LinearLayout {

    private LinearLayout netLayout;
    private ImageView imageView;
    private TextView textView;
    private Context context;
    private ViewGroup viewGroup;

    /**
     * This is the only constructor, and it inflates the layout immediately. The three child
     * references are therefore looked up before any getter or Builder step uses them.
     */
    public NetErrorView(Context context, ViewGroup viewGroup) {
        super(context);
        this.viewGroup = viewGroup;
        this.context = context;
        initView();
    }

    private void initView() {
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

    public void addNetErrorView(){
        // The guard means a second call does not make addView fail on a view that already has a
        // parent.
        if (getParent() == null){
            viewGroup.addView(this);
        }
    }

    public void removeNetErrorView(){
        if (getParent() != null){
            viewGroup.removeView(this);
        }
    }

    public static class Builder{
        private Context context;
        private String text = "没有网络,请检查网络设置";
        /**
         * These defaults apply when the matching setter is not called. setImageViewResource
         * expects a drawable resource id, because the value is passed to setImageResource.
         */
        private int imageview = R.mipmap.no_net;
        private ViewGroup viewGroup;
        private NetworkRetryListener retryNetWorkImpl;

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

        public Builder setRetryNetWorkImpl(NetworkRetryListener retryNetWorkImpl){
            this.retryNetWorkImpl = retryNetWorkImpl;
            return this;
        }

        public NetErrorView create(){
            NetErrorView netErrorView = new NetErrorView(context, viewGroup);
            netErrorView.getImageView().setImageResource(imageview);
            netErrorView.getTextView().setText(text);

            netErrorView.getLayout().setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // consume clicks so they don't reach the views underneath
                }
            });

            netErrorView.getImageView().setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Connectivity is checked on the application context at every tap. When
                    // connected but no listener was set, the tap does nothing; when offline, a
                    // short toast is shown instead of retrying.
                    if (NetworkUtil.isNetworkConnected(BaseApplication.getAppContext())){
                        if (retryNetWorkImpl != null){
                            retryNetWorkImpl.retryNetWork();
                        }
                    }else {
                        ToastUtils.showShortToast(context, "亲,网络不给力,请检查网络连接状态");
                    }
                }
            });

            // Uses the same handling as the image, so tapping either child triggers a retry.
            netErrorView.getTextView().setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (NetworkUtil.isNetworkConnected(BaseApplication.getAppContext())){
                        if (retryNetWorkImpl != null){
                            retryNetWorkImpl.retryNetWork();
                        }
                    }else {
                        ToastUtils.showShortToast(context, "亲,网络不给力,请检查网络连接状态");
                    }
                }
            });

            return netErrorView;
        }
    }
}
