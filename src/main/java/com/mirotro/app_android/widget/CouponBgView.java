/*
 * Draws the coupon in onDraw from the view's current size. A rounded orange rectangle has two
 * circles centred on its top and bottom edges subtracted from it, and white dashes are drawn
 * between the cut-outs. The paints, path and rect are reused on every draw.
 */
package com.mirotro.app_android.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 优惠券背景：圆角色块，上下边各有一个半圆缺口，两缺口之间是一条竖向虚线（分开左边的金额区和右边的说明区）
 */
public class CouponBgView extends View {
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dashPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final RectF rect = new RectF();
    /**
     * Pixels per dp. Corner, notch, dash length and stroke width are all given in dp times this
     * value.
     */
    private final float density;

    public CouponBgView(Context context) {
        this(context, null);
    }

    public CouponBgView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        fillPaint.setColor(Color.parseColor("#FFFF9800"));
        dashPaint.setColor(Color.WHITE);
        dashPaint.setStrokeWidth(density);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = getWidth();
        float height = getHeight();
        float corner = 4 * density;
        // At density 3 a 40px-tall view gets notch radius 10, not 24, so the two cut-outs never
        // meet.
        float notch = Math.min(8 * density, height / 4);
        // The notches sit on a vertical line at 30% of the width, at the top and bottom edges.
        float notchX = width * 0.3f;

        // The path is reused, so without reset every draw would add one more rectangle.
        path.reset();
        rect.set(0, 0, width, height);
        path.addRoundRect(rect, corner, corner, Path.Direction.CW);
        Path holes = new Path();
        holes.addCircle(notchX, 0, notch, Path.Direction.CW);
        holes.addCircle(notchX, height, notch, Path.Direction.CW);
        path.op(holes, Path.Op.DIFFERENCE);
        canvas.drawPath(path, fillPaint);

        float dash = 4 * density;
        // With density 2, notch 16 and height 200, dashes start at y = 24, 40, 56 … while y < 176,
        // leaving gaps as long as the dashes.
        for (float y = notch + dash; y < height - notch - dash; y += 2 * dash) {
            canvas.drawLine(notchX, y, notchX, y + dash, dashPaint);
        }
    }
}
