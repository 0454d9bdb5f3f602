/*
 * Draws a span of text as a pill. getSize reserves the text width plus padding, and draw fills a
 * rounded rectangle in bgColor, draws the text in textColor, then outlines the same rectangle in
 * strokeColor with a 1 px stroke. draw reuses the width that getSize cached in mSize, so the span
 * must be measured before it is drawn.
 */
package com.garnevio.baselibrary.utils;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

public class RoundBackgroundColorSpan extends ReplacementSpan {

    private int	bgColor;
    private int textColor;
    private int strokeColor;
    private int mSize;
    /**
     * Used both as the corner radius and as the horizontal inset of the text.
     */
    private int mRadius;

    public RoundBackgroundColorSpan(int strokeColor, int bgColor, int textColor, int radius) {
        super();
        this.strokeColor = strokeColor;
        this.bgColor = bgColor;
        this.textColor = textColor;
        this.mRadius = 10;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end,
                       Paint.FontMetricsInt fm) {

        // Example: text measuring 40 px gives mSize 40 + 2*10 = 60, and the span reports 65,
        // leaving 5 px beyond the drawn box.
        mSize = (int) (paint.measureText(text, start, end) + mRadius * 2);

        return mSize + 5;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {

        int color = paint.getColor();                               // 保存原始画笔颜色需重置画笔时使用
        float strokeWidth = paint.getStrokeWidth();


        paint.setColor(bgColor); 												//设置矩形背景颜色
        paint.setStyle(Paint.Style.FILL);										//设置边框风格
        paint.setAntiAlias(true);

        // The box runs from x+2.5 to x+mSize across, and from 2.5 px below the ascent line down to
        // the descent line around baseline y.
        RectF oval = new RectF(x + 2.5f, y + paint.ascent() + 2.5f, x + mSize, y + paint.descent());

        canvas.drawRoundRect(oval, mRadius, mRadius, paint);                       //绘制圆角矩形

        paint.setColor(textColor);                                             //设置字体颜色
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(strokeWidth);

        // The text starts mRadius px in, matching the padding that getSize added.
        canvas.drawText(text, start, end, x + mRadius, y, paint);   // 绘制文字
        paint.setColor(color);  // 重置画笔颜色

        // The outline is drawn last, over both the fill and the text, using the same rectangle
        // bounds.
        paint.setColor(strokeColor);									//描边颜色
        paint.setStrokeWidth(1);												//描边宽
        paint.setStyle(Paint.Style.STROKE);									//设置为描边模式（空心）
        paint.setAntiAlias(true);
        RectF rectF = new RectF(x + 2.5f, y + paint.ascent() + 2.5f,
                x + mSize, y + paint.descent());


        canvas.drawRoundRect(rectF, mRadius, mRadius, paint);                       //绘制圆角矩形
    }

}
