/*
 * Glide bitmap transformation that cuts a centered square from the source, draws it as a filled
 * circle and strokes a ring of the given color over its edge. The constructor converts the dp
 * width to pixels once and prepares the stroke paint, and transform reuses both for every bitmap.
 * equals, hashCode and updateDiskCacheKey all depend on the pixel width and the color. Glide
 * therefore treats two instances with the same settings as the same transformation in its memory
 * and disk caches.
 */
package com.garnevio.utils;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Glide transformation: crops the image to a circle and rings it with a border (width in dp).
 */
public class GlideCircleWithBorder extends BitmapTransformation {

    /**
     * Prefix of the hash and the disk cache key; changing it makes earlier cached results miss.
     */
    private static final String ID = "com.garnevio.utils.GlideCircleWithBorder";

    private final float borderWidth;
    private final int borderColor;
    private final Paint borderPaint;

    public GlideCircleWithBorder(int borderWidth, int borderColor) {
        // Scaled by the system display density, e.g. 2 dp at density 3.0 gives a 6 px stroke.
        this.borderWidth = Resources.getSystem().getDisplayMetrics().density * borderWidth;
        this.borderColor = borderColor;
        borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(borderColor);
        borderPaint.setStrokeWidth(this.borderWidth);
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // The square side is the shorter source edge minus half the stroke: a 200x300 source with
        // a 6 px stroke gives 197.
        int size = (int) (Math.min(toTransform.getWidth(), toTransform.getHeight()) - borderWidth / 2);
        // These offsets center the square: x = (200-197)/2 = 1 and y = (300-197)/2 = 51 with
        // integer division.
        int x = (toTransform.getWidth() - size) / 2;
        int y = (toTransform.getHeight() - size) / 2;
        Bitmap squared = Bitmap.createBitmap(toTransform, x, y, size, size);
        // The bitmap from pool.get comes cleared, so everything outside the drawn circle stays
        // transparent; setHasAlpha keeps that transparency.
        Bitmap result = pool.get(size, size, Bitmap.Config.ARGB_8888);
        result.setHasAlpha(true);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(squared, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        float r = size / 2f;
        canvas.drawCircle(r, r, r, paint);
        // The ring's center line sits half a stroke inside the edge, so the whole stroke lies
        // within the bitmap.
        canvas.drawCircle(r, r, r - borderWidth / 2, borderPaint);
        return result;
    }

    @Override
    public boolean equals(Object o) {
        // Compares the pixel width, not the dp argument.
        return o instanceof GlideCircleWithBorder && ((GlideCircleWithBorder) o).borderWidth == borderWidth
                && ((GlideCircleWithBorder) o).borderColor == borderColor;
    }

    @Override
    public int hashCode() {
        // Multiplying by 100 keeps two decimals of the pixel width in the hash, e.g. 6.5 px adds
        // 650.
        return ID.hashCode() + (int) (borderWidth * 100) + borderColor;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update((ID + borderWidth + borderColor).getBytes(Charset.forName("UTF-8")));
    }
}
