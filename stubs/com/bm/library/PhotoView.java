// Stand-in for bm PhotoView 1.4 (not served by Maven Central): a zoomable ImageView.
package com.bm.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * An ImageView that, once enable() is called, zooms with a pinch (1x to 4x) and toggles 1x/2.5x on a double tap.
 */
public class PhotoView extends ImageView {
    /**
     * Zooms by scaling the whole view about its centre with setScaleX and setScaleY, and has no
     * panning, fling or rotation, unlike the library, which transforms the image inside the view.
     */
    private boolean isEnable;
    private float mScale = 1f;
    private final ScaleGestureDetector mScaleDetector;
    private final GestureDetector mDetector;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                setZoom(mScale * detector.getScaleFactor());
                return true;
            }
        });
        mDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                setZoom(mScale > 1f ? 1f : 2.5f);
                return true;
            }
        });
    }

    public void enable() {
        isEnable = true;
    }

    private void setZoom(float scale) {
        mScale = Math.max(1f, Math.min(4f, scale));
        setScaleX(mScale);
        setScaleY(mScale);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnable) {
            return super.onTouchEvent(event);
        }
        mScaleDetector.onTouchEvent(event);
        mDetector.onTouchEvent(event);
        super.onTouchEvent(event);
        return true;
    }
}
