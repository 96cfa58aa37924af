/*
 * Sizes an ImageView from one exactly specified side and a height-to-width ratio, which is read
 * from its styleable attributes or set with setRatio.
 */
package com.mirotro.app_android.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.mirotro.app_android.R;

@SuppressLint("AppCompatCustomView")
public class MyImageView extends ImageView {

    private float ratio;

    public MyImageView(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.MyImageView);
        // Index 0 is the first attribute in the MyImageView styleable, with 0 as the default; a
        // ratio of 0 makes onMeasure throw.
        ratio = array.getFloat(0, 0);
        array.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);

        int height = MeasureSpec.getSize(heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        // Example: an exact width of 200 with ratio 0.5 gives a height of (int)(100 + 0.5) = 100,
        // because the 0.5f rounds to the nearest value instead of truncating.
        if (widthMode == MeasureSpec.EXACTLY && heightMode != MeasureSpec.EXACTLY && ratio != 0) {
            height = (int) (width * ratio + 0.5f);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        } else if (widthMode != MeasureSpec.EXACTLY & heightMode == MeasureSpec.EXACTLY & ratio != 0) {
            // Example: an exact height of 300 with ratio 1.5 gives a width of (int)(200 + 0.5) =
            // 200.
            width = (int) (height / ratio + 0.5f);
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        } else {
            // Reached when both sides or neither side is exact, or when the ratio is 0.
            throw new RuntimeException("无法设定宽高比");
        }

        setMeasuredDimension(widthMeasureSpec, heightMeasureSpec);
    }

    public void setRatio(float ratio) {
        this.ratio = ratio;
    }
}
