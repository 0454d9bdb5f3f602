/*
 * Draws count dots of 3 dp radius spaced 6 dp apart and centered in the view, with the selected
 * dot in an accent color and the rest grey. initIndicator changes the count and therefore the
 * measured width, so it requests layout as well as a redraw. setSelectedPage only redraws.
 */
package com.garnevio.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A row of page dots: initIndicator(count) sets how many, setSelectedPage(i) marks one.
 */
public class ReIndicatorView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;
    private final float gap;
    private int count;
    private int selected;

    public ReIndicatorView(Context context) {
        this(context, null);
    }

    public ReIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        radius = 3 * density;
        gap = 6 * density;
    }

    public void initIndicator(int count) {
        this.count = count;
        // Resetting to 0 keeps the first dot selected after the count changes.
        this.selected = 0;
        requestLayout();
        invalidate();
    }

    public void setSelectedPage(int position) {
        // Not range-checked: a position outside 0..count-1 leaves every dot grey.
        this.selected = position;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Dots plus the gaps between them: 5 dots at density 2 give 5*12 + 4*12 = 108 px, plus
        // padding.
        int width = (int) (count * radius * 2 + Math.max(0, count - 1) * gap) + getPaddingLeft() + getPaddingRight();
        int height = (int) (radius * 2) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float total = count * radius * 2 + Math.max(0, count - 1) * gap;
        // Centers the row across the full view width, ignoring padding, starting at the first
        // dot's center.
        float x = (getWidth() - total) / 2 + radius;
        float y = getHeight() / 2f;
        for (int i = 0; i < count; i++) {
            paint.setColor(i == selected ? Color.parseColor("#FF5A5F") : Color.parseColor("#CCCCCC"));
            canvas.drawCircle(x, y, radius, paint);
            x += radius * 2 + gap;
        }
    }
}
