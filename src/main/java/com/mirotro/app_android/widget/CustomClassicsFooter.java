/*
 * Pull-up footer that keeps the classic footer but shows its own text once every item has loaded.
 * setLoadmoreFinished acts only when the finished flag actually changes. It swaps the title text,
 * toggles the arrow, stops the progress animation and hides the progress view. The constructors
 * all end in initView, which currently does nothing.
 */
package com.mirotro.app_android.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

/**
 * 经典加载Footer
 */
@SuppressWarnings({"unused", "UnusedReturnValue"})
public class CustomClassicsFooter extends ClassicsFooter {
    // Static and non-final, so one value is shared by every instance.
    private static String REFRESH_FOOTER_ALLLOADED = "已经到底了~";

    public CustomClassicsFooter(Context context) {
        super(context);
        initView();
    }

    public CustomClassicsFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public CustomClassicsFooter(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * 初始化视图
     */
    private void initView() {
    }


    @Override
    public boolean setLoadmoreFinished(boolean finished) {
        // Repeated calls with the same state do nothing, which avoids restarting the view changes.
        if (mLoadmoreFinished != finished) {
            mLoadmoreFinished = finished;
            if (finished) {
                mTitleText.setText(REFRESH_FOOTER_ALLLOADED);
                mArrowView.setVisibility(GONE);
            } else {
                mTitleText.setText(REFRESH_FOOTER_PULLUP);
                mArrowView.setVisibility(VISIBLE);
            }
            // Stops the drawable when one exists. Otherwise it animates the progress view back to
            // zero rotation over 300 ms.
            if (mProgressDrawable != null) {
                mProgressDrawable.stop();
            } else {
                mProgressView.animate().rotation(0).setDuration(300);
            }
            mProgressView.setVisibility(GONE);
        }
        // Returns true whether or not the state changed.
        return true;
    }
}
