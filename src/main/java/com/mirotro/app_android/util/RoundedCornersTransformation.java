/*
 * A Glide bitmap transformation that center-crops the source to the target's aspect ratio and
 * draws the crop as a rounded rectangle. The radius is scaled from target pixels to crop pixels.
 * setRoundedCorners picks which corners stay round; corners not picked are squared off by painting
 * a square of the same image over them. All four flags start false, so until that call every
 * corner is squared. The output bitmap is taken from Glide's pool when possible and returned
 * wrapped in a BitmapResource tied to that pool.
 */
package com.mirotro.app_android.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.support.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;

import java.security.MessageDigest;

/**
 * 圆角矩形图片转换，可单独指定各个角是否为圆角
 */
public class RoundedCornersTransformation implements Transformation<Bitmap> {

    private BitmapPool bitmapPool;// Bitmap 复用池
    /**
     * Given in target pixels; transform converts it to crop pixels on each call.
     */
    private float radius;//圆角的大小（半径）
    private boolean roundTopLeft;
    private boolean roundTopRight;
    private boolean roundBottomLeft;
    private boolean roundBottomRight;

    /**
     * transform reads these flags on each call, so they must be set before the image is loaded.
     */
    public void setRoundedCorners(boolean topLeft, boolean topRight, boolean bottomLeft, boolean bottomRight) {
        this.roundTopLeft = topLeft;
        this.roundTopRight = topRight;
        this.roundBottomLeft = bottomLeft;
        this.roundBottomRight = bottomRight;
    }

    public RoundedCornersTransformation(Context context, float radius) {
        this.bitmapPool = Glide.get(context).getBitmapPool();
        this.radius = radius;
    }

    @NonNull
    @Override
    public Resource<Bitmap> transform(@NonNull Context context, @NonNull Resource<Bitmap> resource, int outWidth, int outHeight) {
        //按目标宽高比居中裁剪源图，再绘制圆角

        Bitmap source = resource.get();

        int width;
        int height;
        // For a wider target, the full source width is kept and the height is cut by the target
        // ratio. If that height is taller than the source, the full height is kept and the width
        // is cut instead. E.g. a 1000x800 source with a 200x100 target has scale 0.5, giving a
        // 1000x500 crop. A 1000x400 source needs height 500 > 400, so the crop becomes 800x400.
        if (outWidth > outHeight) {
            float scale = (float) outHeight / (float) outWidth;
            width = source.getWidth();
            height = (int) ((float) source.getWidth() * scale);
            if (height > source.getHeight()) {
                scale = (float) outWidth / (float) outHeight;
                height = source.getHeight();
                width = (int) ((float) source.getHeight() * scale);
            }
        } else if (outWidth < outHeight) {
            // Mirrors the branch above with width and height swapped, e.g. an 800x1000 source with
            // a 100x200 target has scale 0.5, giving a 500x1000 crop.
            float scale = (float) outWidth / (float) outHeight;
            height = source.getHeight();
            width = (int) ((float) source.getHeight() * scale);
            if (width > source.getWidth()) {
                scale = (float) outHeight / (float) outWidth;
                width = source.getWidth();
                height = (int) ((float) source.getWidth() * scale);
            }
        } else {
            // Equal target sides give a square with the shorter source side as its side.
            width = Math.min(source.getWidth(), source.getHeight());
            height = width;

        }
        // With radius 10, crop height 400 and outHeight 100, this gives 40. The result is kept
        // for this call only.
        float radius = this.radius * ((float) height / (float) outHeight);
        // The pool is tried first to reuse memory; a null result falls back to a new bitmap of the
        // crop size.
        Bitmap bitmap = this.bitmapPool.get(width, height, Bitmap.Config.ARGB_8888);
        if (bitmap == null) {
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        BitmapShader shader = new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        // dx and dy center the crop, e.g. a 1000x800 source cropped to 1000x500 gives dx 0 and dy
        // 150. The shader shifts the image up 150 pixels, so source rows 150 to 649 are drawn.
        int dx = (source.getWidth() - width) / 2;
        int dy = (source.getHeight() - height) / 2;
        if (dx != 0 || dy != 0) {
            Matrix matrix = new Matrix();
            matrix.setTranslate((float) (-dx), (float) (-dy));
            shader.setLocalMatrix(matrix);
        }

        paint.setShader(shader);
        paint.setAntiAlias(true);
        // The rounded rect spans the whole output bitmap. The corner squares below reuse the same
        // shader paint, so they fill with the matching image pixels.
        RectF rectForRoundRect = new RectF(0.0F, 0.0F, (float) canvas.getWidth(), (float) canvas.getHeight());
        canvas.drawRoundRect(rectForRoundRect, radius, radius, paint);
        // Each square has the scaled radius as its side and sits in its corner, covering the
        // rounded cut with image pixels so that corner looks square.
        if (!this.roundTopLeft) {
            canvas.drawRect(0.0F, 0.0F, radius, radius, paint);
        }

        if (!this.roundTopRight) {
            canvas.drawRect((float) canvas.getWidth() - radius, 0.0F, (float) canvas.getWidth(), radius, paint);
        }

        if (!this.roundBottomLeft) {
            canvas.drawRect(0.0F, (float) canvas.getHeight() - radius, radius, (float) canvas.getHeight(), paint);
        }

        if (!this.roundBottomRight) {
            canvas.drawRect((float) canvas.getWidth() - radius, (float) canvas.getHeight() - radius, (float) canvas.getWidth(), (float) canvas.getHeight(), paint);
        }

        // The result is a new resource; the source bitmap is not recycled here.
        return BitmapResource.obtain(bitmap, this.bitmapPool);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        //可以在这里添加一些额外的消息摘要信息
    }
}
