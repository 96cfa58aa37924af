/*
 * Changes only measurement. onMeasure passes the parent's width spec through but replaces the
 * height spec before ListView measures, so every item is laid out at once and the surrounding
 * scroll view moves the whole list.
 */
package com.mirotro.app_android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 在ScrollView中使用的ListView：测量时展开全部条目，自身不滚动
 */
public class NoScrollListview extends ListView {

    public NoScrollListview(Context context) {
        super(context);
    }

    public NoScrollListview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoScrollListview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // AT_MOST with the largest size makes the list report the height of all its items.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        // Integer.MAX_VALUE >> 2 is the largest size that still fits beside the two mode bits of a
        // MeasureSpec.
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
