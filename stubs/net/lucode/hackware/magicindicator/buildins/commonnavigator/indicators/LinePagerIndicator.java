// Replacement for MagicIndicator (the library is not served): a line drawn at the bottom under the selected title:
// as wide as the title (MODE_WRAP_CONTENT / MODE_MATCH_EDGE) or of the set width (MODE_EXACTLY), in the first colour.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;
import android.view.animation.Interpolator;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

import java.util.List;

public class LinePagerIndicator extends View implements IPagerIndicator {
    public static final int MODE_MATCH_EDGE = 0;
    public static final int MODE_WRAP_CONTENT = 1;
    public static final int MODE_EXACTLY = 2;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private int mode;
    private float lineWidth;
    private float lineHeight;
    private float roundRadius;
    private List<View> titles;
    private int selected;

    public LinePagerIndicator(Context context) {
        super(context);
        lineHeight = 3 * context.getResources().getDisplayMetrics().density;
    }

    public void setMode(int mode) { this.mode = mode; invalidate(); }
    public void setLineWidth(float w) { lineWidth = w; invalidate(); }
    public void setLineHeight(float h) { lineHeight = h; invalidate(); }
    public void setRoundRadius(float r) { roundRadius = r; invalidate(); }
    /**
     * Both interpolator setters ignore their argument here; the library uses them to ease the
     * line's start and end as it slides between titles.
     */
    public void setStartInterpolator(Interpolator i) { }
    public void setEndInterpolator(Interpolator i) { }

    public void setColors(Integer... colors) {
        if (colors.length > 0) {
            paint.setColor(colors[0]);
        }
        invalidate();
    }

    @Override
    public void onTitlesLaidOut(List<View> titles) {
        this.titles = titles;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        selected = position;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (titles == null || selected < 0 || selected >= titles.size()) {
            return;
        }
        View t = titles.get(selected);
        float left = t.getLeft();
        float right = t.getRight();
        // MODE_MATCH_EDGE and MODE_WRAP_CONTENT both span the whole title view here; in the
        // library, MODE_WRAP_CONTENT spans only the title's content.
        if (mode == MODE_EXACTLY) {
            float center = (left + right) / 2;
            left = center - lineWidth / 2;
            right = center + lineWidth / 2;
        }
        rect.set(left, getHeight() - lineHeight, right, getHeight());
        canvas.drawRoundRect(rect, roundRadius, roundRadius, paint);
    }
}
