// Stand-in for SmartRefreshLayout 1.0.5 (not served by Maven Central): the classic load-more footer.
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * The classic load-more footer (title, arrow, progress) with the 1.0.x protected fields that subclasses use.
 */
public class ClassicsFooter extends RelativeLayout {
    public static String REFRESH_FOOTER_PULLUP = "上拉加载更多";
    public static String REFRESH_FOOTER_ALLLOADED = "全部加载完成";

    protected TextView mTitleText;
    protected ImageView mArrowView;
    protected ImageView mProgressView;
    /** Left null here: the footer then turns mProgressView itself, as 1.0.x does without a progress drawable. */
    protected Animatable mProgressDrawable;
    protected boolean mLoadmoreFinished = false;

    public ClassicsFooter(Context context) {
        this(context, null);
    }

    public ClassicsFooter(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ClassicsFooter(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        int size = (int) (20 * context.getResources().getDisplayMetrics().density);
        setMinimumHeight(size * 3);

        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER_VERTICAL);
        mArrowView = new ImageView(context);
        mArrowView.setImageResource(android.R.drawable.arrow_up_float);
        mProgressView = new ImageView(context);
        mProgressView.setImageResource(android.R.drawable.ic_popup_sync);
        mProgressView.setVisibility(GONE);
        mTitleText = new TextView(context);
        mTitleText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        mTitleText.setText(REFRESH_FOOTER_PULLUP);
        row.addView(mArrowView, new LinearLayout.LayoutParams(size, size));
        row.addView(mProgressView, new LinearLayout.LayoutParams(size, size));
        row.addView(mTitleText);

        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(CENTER_IN_PARENT);
        addView(row, lp);
    }

    /** Shows the all-loaded text and hides the arrow when finished; returns true as the footer handles it. */
    public boolean setLoadmoreFinished(boolean finished) {
        if (mLoadmoreFinished != finished) {
            mLoadmoreFinished = finished;
            if (finished) {
                mTitleText.setText(REFRESH_FOOTER_ALLLOADED);
                mArrowView.setVisibility(GONE);
            } else {
                mTitleText.setText(REFRESH_FOOTER_PULLUP);
                mArrowView.setVisibility(VISIBLE);
            }
            if (mProgressDrawable != null) {
                mProgressDrawable.stop();
            } else {
                mProgressView.animate().rotation(0).setDuration(300);
            }
            mProgressView.setVisibility(GONE);
        }
        return true;
    }
}
