/*
 * Draws an image inside text, aligned to the baseline, to the line bottom, or centred on the text;
 * any alignment value other than the two inherited constants takes the centring branch. draw gets
 * the drawable from a weakly held cache, then shifts the canvas to the computed offset before
 * painting.
 */
package com.garnevio.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import androidx.annotation.NonNull;
import android.text.style.ImageSpan;

import java.lang.ref.WeakReference;

/**
 * 在文本中显示图片,并跟随文本居中显示
 */
public class ImageSpanCentre extends ImageSpan {

    /**
     * Pass this as verticalAlignment to centre the image; it equals neither ALIGN_BASELINE nor
     * ALIGN_BOTTOM, so draw falls through to the centre branch.
     */
    public static final int CENTRE = 2;

    private WeakReference<Drawable> mDrawableRef;

    public ImageSpanCentre(@NonNull Drawable d, int verticalAlignment) {
        super(d, verticalAlignment);
    }

    public ImageSpanCentre(@NonNull Context context, @NonNull Bitmap b, int verticalAlignment) {
        super(context, b, verticalAlignment);
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
        Drawable b = getCachedDrawable();
        canvas.save();
        int transY;
        if (mVerticalAlignment == ALIGN_BASELINE) {
            transY = bottom - b.getBounds().bottom - paint.getFontMetricsInt().descent;
        } else if (mVerticalAlignment == ALIGN_BOTTOM) {
            transY = bottom - b.getBounds().bottom;
        } else {
            Paint.FontMetricsInt fm = paint.getFontMetricsInt();
            // Takes the midpoint between y+ascent (ascent is negative) and y+descent, less half
            // the drawable height. With y=100, ascent=-30, descent=10 and height 40: 90-20=70, so
            // the image spans 70 to 110.
            transY = ((y + fm.descent + y + fm.ascent) / 2) -
                    b.getBounds().bottom / 2; //居中
        }
        canvas.translate(x, transY);
        b.draw(canvas);
        canvas.restore();
    }

    private Drawable getCachedDrawable() {
        WeakReference<Drawable> wr = mDrawableRef;
        Drawable d = null;
        if (wr != null)
            d = wr.get();
        // Fetches again from getDrawable when nothing is cached or the weak reference has been
        // cleared.
        if (d == null) {
            d = getDrawable();
            mDrawableRef = new WeakReference<>(d);
        }
        return d;
    }
}
