/*
 * Draws a drawable inside text like ImageSpan but computes its own vertical offset in draw,
 * including a centred mode when the alignment value is 2. getSize returns the drawable's right
 * bound as the width and, when metrics are passed, reshapes them around the image's half height,
 * adding a quarter of the font height above and taking a quarter away below.
 */
package com.garnevio.baselibrary.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/**
 * 自定义 ImageSpan
 */
public class CustomImageSpan extends ImageSpan {
    private int ALIGN_FONTCENTER = 2;

    public CustomImageSpan(Context context, int resourceId) {
        super(context, resourceId);
    }

    public CustomImageSpan(Context context, int resourceId, int verticalAlignment) {
        super(context, resourceId, verticalAlignment);
    }

    /**
     * 该方法是整段文字刷新的时候会回调，并且也会被多次回调
     */
    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Drawable drawable = getDrawable();
        canvas.save();

        Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();

        //修正默认ALIGN_BOTTOM对齐方式
        int transY = bottom - drawable.getBounds().bottom;
        // By default the image bottom sits on the line bottom; baseline alignment lifts it by the
        // descent, and alignment 2 centres it on the band from ascent to descent: baseline 100,
        // ascent -30, descent 8 and bounds bottom 40 give 89 - 20 = 69.
        if (mVerticalAlignment == ImageSpan.ALIGN_BASELINE) {
            transY -= fmPaint.descent;
        } else if (mVerticalAlignment == ALIGN_FONTCENTER) {
            //帮助文本文字位置居中
            transY = ((y + fmPaint.descent) + (y + fmPaint.ascent)) / 2
                    - drawable.getBounds().bottom / 2;
        }

        canvas.translate(x, transY);
        drawable.draw(canvas);
        canvas.restore();
    }

    /**
     * 该方法为Span大小发生变化的时候调用
     */
    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        Drawable drawable = getDrawable();
        Rect rect = drawable.getBounds();
        if (fm != null) {
            Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
            int fontHeight = fmPaint.bottom - fmPaint.top;
            int drHeight = rect.bottom - rect.top;
            int centerY = drHeight / 2;

            int top = fontHeight / 4;
            int bottom = fontHeight / 4;

            // A drawable 40 high and a font height of 20 give ascent -25 and descent 15.
            fm.ascent = -(centerY + top);
            fm.top = fm.ascent;
            fm.bottom = centerY - bottom;
            fm.descent = fm.bottom;
        }
        return rect.right;
    }
}
