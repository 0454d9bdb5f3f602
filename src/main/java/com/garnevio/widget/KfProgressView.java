/*
 * Draws a fixed-size progress badge. Layers go in this order: a label background bitmap, a circle
 * background bitmap, a grey ring, a counterclockwise arc from the top showing progress, a dot at
 * the arc's end, and a "p/max" label. All geometry is computed once in the constructor from dp
 * values times scale, and onMeasure reports 62 by 71 dp whatever the parent asks. setProgress
 * updates the percentage and label and schedules a redraw. The two bitmaps are decoded at
 * construction and on attach, and recycled on detach.
 */
package com.garnevio.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.luck.picture.lib.tools.ScreenUtils;
import com.garnevio.MyApp;
import com.garnevio.R;

public class KfProgressView extends View {
    private float scale = 1;
    private int bgColor = 0xffe2e2e2;
    private int progressColor = 0xffbafc73;
    private float radius = 3;
    private float textSize = 0;
    private int textColor = 0xffffffff;
    private RectF rectF = new RectF();
    private RectF dst = new RectF();
    private RectF textRecft = new RectF();
    private float progress;
    private float padding = 7;
    private float margin = 44;
    private String text = "0/0";
    private int lastX;
    private int lastY;
    private float doudouRadius = 0;
    private float doudouMoveRadius = 0;
    private Paint mPaint = new Paint();
    private Bitmap circleBgBitmap;
    private Bitmap textBgBitmap;
    private float innerRadius;
    private float outerRadius;
    private float pxFor1dp = 0;

    public KfProgressView(Context context) {
        this(context, null);
    }

    public KfProgressView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mPaint.setAntiAlias(true);
        // Label text is 11dp, e.g. 33px at density 3.
        textSize = dip2px(getContext(), 11 * scale);
        mPaint.setTextSize(textSize);


        // Decoded here and recycled in onDetachedFromWindow; onAttachedToWindow decodes them again.
        decodeBitmaps();

        innerRadius = dip2px(getContext(), 21 * scale);
        outerRadius = dip2px(getContext(), 24 * scale);
        radius = dip2px(getContext(), 3 * scale);
        padding = dip2px(getContext(), 7 * scale);
        margin = dip2px(getContext(), 44 * scale);
        pxFor1dp = dip2px(getContext(), 1 * scale);
        // The dot's radius is half of 6.67dp. Its centre travels at innerRadius plus half the
        // stroke from the ring centre, which equals outerRadius minus half the stroke: 21 + 1.5 +
        // 1.5 = 24dp.
        doudouRadius = dip2px(getContext(), 6.67f * scale) / 2;
        doudouMoveRadius = innerRadius + radius / 2;
        // rectF bounds the progress arc. It is inset by half the stroke so the stroke stays inside
        // outerRadius, shifted right by padding and down by 1dp; at density 2 it spans x from 17
        // to 107.
        rectF.left = padding + radius / 2;
        rectF.top = radius / 2 + pxFor1dp;
        rectF.right = outerRadius * 2 + padding - radius / 2;
        rectF.bottom = outerRadius * 2 - radius / 2 + pxFor1dp;


        // dst is the square inside the stroke where the circle bitmap is drawn, 2 times
        // innerRadius on each side.
        dst.left = padding + radius;
        dst.top = radius + pxFor1dp;
        dst.right = innerRadius * 2 + padding + radius;
        dst.bottom = innerRadius * 2 + radius + pxFor1dp;

        // The label background covers the full 62dp width from 44dp down to 71dp, the bottom of
        // the view.
        textRecft.left = 0;
        textRecft.top = margin;
        textRecft.right = dip2px(getContext(), 62 * scale);
        textRecft.bottom = dip2px(getContext(), 71 * scale);

        // The stroke width is radius (3dp), so radius is the ring's thickness and not a circle
        // radius.
        mPaint.setStrokeWidth(radius);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        decodeBitmaps();
    }

    /**
     * Decodes each background bitmap that is missing or has been recycled.
     */
    private void decodeBitmaps() {
        if (circleBgBitmap == null || circleBgBitmap.isRecycled()) {
            circleBgBitmap = BitmapFactory.decodeResource(MyApp.getInstance().getResources(), R.drawable.community_icon_kfen);
        }

        if (textBgBitmap == null || textBgBitmap.isRecycled()) {
            textBgBitmap = BitmapFactory.decodeResource(MyApp.getInstance().getResources(), R.drawable.community_icon_kfenkuang);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (circleBgBitmap != null && !circleBgBitmap.isRecycled()) {
            circleBgBitmap.recycle();
        }

        if (textBgBitmap != null && !textBgBitmap.isRecycled()) {
            textBgBitmap.recycle();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(ScreenUtils.dip2px(getContext(), 62 * scale), ScreenUtils.dip2px(getContext(), 71 * scale));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //先绘制文字背景图
        canvas.drawBitmap(textBgBitmap, null, textRecft, mPaint);

        //绘制中间的圆背景
        canvas.drawBitmap(circleBgBitmap, null, dst, mPaint);

        mPaint.setColor(bgColor);
        mPaint.setStyle(Paint.Style.STROKE);
        // The grey ring is centred at outerRadius+padding horizontally and outerRadius+1dp
        // vertically, the same centre rectF implies.
        canvas.drawCircle(outerRadius + padding, outerRadius + pxFor1dp, outerRadius - radius / 2, mPaint);

        mPaint.setColor(progressColor);

        // Progress in percent becomes degrees, e.g. 25 gives 90. The negative sweep from -90 draws
        // counterclockwise from the top.
        float degreeStep = progress * 360 / 100;
        canvas.drawArc(rectF, -90, -degreeStep, false, mPaint);

        mPaint.setStyle(Paint.Style.FILL);
        //计算进度端点小圆的圆心坐标
        float circleX = doudouMoveRadius + radius / 2 - (float) (Math.sin(degreeStep * Math.PI / 180) * doudouMoveRadius) + padding;
        float circleY = doudouMoveRadius + pxFor1dp + radius / 2 - (float) (Math.cos(degreeStep * Math.PI / 180) * doudouMoveRadius);

        canvas.drawCircle(circleX, circleY, doudouRadius, mPaint);

        if (!TextUtils.isEmpty(text)) {
            mPaint.setColor(textColor);
            float textWidth = mPaint.measureText(text);

            // The label is centred horizontally; its baseline is 49dp plus the distance from
            // ascent to leading, so the glyph tops start near 49dp.
            float x = (getWidth() - textWidth) / 2;
            Paint.FontMetrics fontMetrics = mPaint.getFontMetrics();
            float y = Math.abs(fontMetrics.leading - fontMetrics.ascent) + dip2px(getContext(), 49 * scale);
            canvas.drawText(text, x, y, mPaint);

        }

    }

    public void setProgress(int p, int max) {
        // The stored progress is a percentage, e.g. p 3 and max 4 give 75 with label "3/4".
        // postInvalidate allows calls from non-UI threads.
        progress = p * 100.0F / max;
        text = p + "/" + max;
        postInvalidate();
    }

    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
     */
    public static float dip2px(Context context, float dpValue) {
        // Returns an unrounded float of dp times density, e.g. 44dp at density 2 gives 88.0.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (dpValue * scale);
    }
}
