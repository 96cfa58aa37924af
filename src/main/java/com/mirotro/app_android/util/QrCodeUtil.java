/*
 * Draws a QR code bitmap with optional caption lines under it.
 */
package com.mirotro.app_android.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.EnumMap;
import java.util.Map;

/**
 * 二维码生成（zxing）
 */
public class QrCodeUtil {

    /**
     * Black-on-white QR code of content, width × height pixels, with title and subtitle (either
     * may be empty) written centred under it. Returns null when the content cannot be encoded.
     */
    public static Bitmap createQrCode(String content, int width, int height, String title, String subtitle) {
        BitMatrix matrix;
        try {
            Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
            hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
            // A one-module quiet zone around the code, instead of zxing's default.
            hints.put(EncodeHintType.MARGIN, 1);
            // zxing scales the matrix to the requested size and throws IllegalArgumentException
            // for empty content, so both cases return null.
            matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hints);
        } catch (WriterException | IllegalArgumentException e) {
            return null;
        }

        // About 1/16 of the width, at least 12 px: width 400 gives 25, width 160 gives 12.
        int textSize = Math.max(12, width / 16);
        int lines = (TextUtils.isEmpty(title) ? 0 : 1) + (TextUtils.isEmpty(subtitle) ? 0 : 1);
        // Each line takes 1.5 text heights; two lines at size 25 give 2 × 25 × 3 / 2 = 75 extra
        // rows.
        int captionHeight = lines * textSize * 3 / 2;
        int[] pixels = new int[width * (height + captionHeight)];
        for (int i = 0; i < pixels.length; i++) {
            int y = i / width;
            // Rows at y ≥ height are the white caption area; the y < height test keeps matrix.get
            // inside the code.
            pixels[i] = y < height && matrix.get(i % width, y) ? Color.BLACK : Color.WHITE;
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height + captionHeight, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height + captionHeight);

        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.BLACK);
        paint.setTextSize(textSize);
        paint.setTextAlign(Paint.Align.CENTER);
        // The first baseline sits one text height below the code, so the letters fit inside the
        // caption area.
        float baseline = height + textSize;
        // Empty lines are skipped without moving the baseline, so a lone subtitle takes the first
        // slot.
        for (String line : new String[]{title, subtitle}) {
            if (!TextUtils.isEmpty(line)) {
                canvas.drawText(line, width / 2f, baseline, paint);
                // Integer arithmetic: size 25 advances 37 px.
                baseline += textSize * 3 / 2;
            }
        }
        return bitmap;
    }
}
