/*
 * Glide bitmap transformation that redraws the source into a pooled bitmap of the same size. The
 * drawing goes through a path whose rectangle is inset by margin on every side and rounded by
 * radius on the top-left or top-right corner only. The source is painted with a clamped shader, so
 * the shape shows the pixels at their own positions, not a scaled copy. equals, hashCode and the
 * disk cache key all combine radius, margin and corner, so Glide caches each setting separately.
 */
package com.garnevio.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Glide transformation that rounds one corner of the image by radius px, inset by margin px.
 */
public class RoundedCornersTransformation extends BitmapTransformation {

    /**
     * Only the two top corners can be chosen.
     */
    public enum CornerType {
        TOP_LEFT, TOP_RIGHT
    }

    private static final String ID = "com.garnevio.utils.RoundedCornersTransformation";

    private final int radius;
    private final int margin;
    private final CornerType cornerType;

    public RoundedCornersTransformation(int radius, int margin, CornerType cornerType) {
        this.radius = radius;
        this.margin = margin;
        this.cornerType = cornerType;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        int width = toTransform.getWidth();
        int height = toTransform.getHeight();
        // Same size as the source; outWidth and outHeight are not used.
        Bitmap bitmap = pool.get(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setHasAlpha(true);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        // Path radii come as x,y pairs per corner in the order top-left, top-right, bottom-right,
        // bottom-left; the unset ones stay 0, so those corners are square.
        float[] radii = new float[8];
        // TOP_LEFT writes indices 0 and 1, TOP_RIGHT writes indices 2 and 3.
        int corner = cornerType == CornerType.TOP_LEFT ? 0 : 1;
        radii[corner * 2] = radius;
        radii[corner * 2 + 1] = radius;
        Path path = new Path();
        // With margin 10 on a 100x80 bitmap the shape spans 10..90 by 10..70, leaving a
        // transparent 10 px border.
        path.addRoundRect(new RectF(margin, margin, width - margin, height - margin), radii, Path.Direction.CW);
        canvas.drawPath(path, paint);
        return bitmap;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof RoundedCornersTransformation
                && ((RoundedCornersTransformation) o).radius == radius
                && ((RoundedCornersTransformation) o).margin == margin
                && ((RoundedCornersTransformation) o).cornerType == cornerType;
    }

    @Override
    public int hashCode() {
        // Different settings may share a hash, since equals decides; e.g. radius 8, margin 4 and
        // TOP_RIGHT add 80401.
        return ID.hashCode() + radius * 10000 + margin * 100 + cornerType.ordinal();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // The three values are joined with no separator, and the corner is added by its enum name.
        messageDigest.update((ID + radius + margin + cornerType).getBytes(Charset.forName("UTF-8")));
    }
}
