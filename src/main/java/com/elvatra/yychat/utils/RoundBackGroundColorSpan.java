/*
 * Draws a span's text over a rounded-rectangle background in its own colors, reserving extra
 * horizontal space so the background fits.
 */
package com.elvatra.yychat.utils;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

public class RoundBackGroundColorSpan extends ReplacementSpan {

    private int bgColor;
    private int textColor;

    public RoundBackGroundColorSpan(int bgColor, int textColor) {
        this.bgColor = bgColor;
        this.textColor = textColor;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // A text width of 100 gives 160: the background takes 140 of it (20 padding on each side),
        // and 20 more separates it from the next text.
        return (int) paint.measureText(text, start, end) + 60;//留出间距，用来画圆角背景，如果不留会有显示不全的问题
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {

        int color = paint.getColor();
        paint.setColor(bgColor);
        RectF oval3 = new RectF(x, top + 1, ((int) paint.measureText(text, start, end)) + 40 + x, bottom - 1);// 设置个新的长方形，扫描对象为这个矩形
        //绘制圆角矩形
        canvas.drawRoundRect(oval3, 15.0f, 15.0f, paint);
        paint.setColor(textColor);
        canvas.drawText(text, start, end, x + 20, y, paint);
        // Restores the paint color so that text drawn after the span keeps its original color.
        paint.setColor(color);
    }


}
