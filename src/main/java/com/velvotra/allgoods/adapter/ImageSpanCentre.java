/*
 * Draws an ImageSpan's drawable at a vertical offset chosen by its alignment, including a mode
 * that centres the image on the text line's ascent-to-descent range. draw translates the canvas to
 * the computed offset, paints the drawable and then restores the canvas. It fetches the drawable
 * through a weakly held cache.
 */
package com.velvotra.allgoods.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import java.lang.ref.WeakReference;

public class ImageSpanCentre extends ImageSpan {

    /**
     * Any alignment other than baseline or bottom takes the centring branch in draw.
     */
    public static final int CENTRE = 2;

    public ImageSpanCentre(Drawable b, int verticalAlignment) {
        super(b, verticalAlignment);
    }

    public ImageSpanCentre(Context context, Bitmap b, int verticalAlignment) {
        super(context, b, verticalAlignment);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Drawable d = getCachedDrawable();
        canvas.save();
        int transY = 0;
        if (mVerticalAlignment == ALIGN_BASELINE) {
            transY = bottom - d.getBounds().bottom - paint.getFontMetricsInt().descent;
        } else if (mVerticalAlignment == ALIGN_BOTTOM) {
            transY = bottom - d.getBounds().bottom;
        } else {
            Paint.FontMetricsInt fm = paint.getFontMetricsInt();
            // Takes the midpoint of ascent and descent around baseline y, minus half the drawable
            // height (the bounds are assumed to start at 0). For example, y=100, ascent=-40,
            // descent=10 and height 30 give 85-15=70, so the image spans 70 to 100.
            transY = (y + fm.descent + y + fm.ascent) / 2 - d.getBounds().bottom / 2;
        }
        canvas.translate(x, transY);
        d.draw(canvas);
        canvas.restore();
    }

    /**
     * Reuses the drawable while the weak reference still holds it; otherwise reloads it through
     * getDrawable and caches it again.
     */
    private Drawable getCachedDrawable() {
        WeakReference<Drawable> wr = mDrawableRef;

        Drawable d = null;
        if (wr != null) {
            d = wr.get();
        }
        if (d == null) {
            d = getDrawable();
            mDrawableRef = new WeakReference<Drawable>(d);
        }
        return d;
    }

    private WeakReference<Drawable> mDrawableRef;
}
