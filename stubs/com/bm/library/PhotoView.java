// Replacement for the bm PhotoView (com.bm.library, not served): an ImageView that, once enable() is called, zooms
// with two fingers (between 1x and 4x, around the fingers) and pans while zoomed.
package com.bm.library;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

public class PhotoView extends AppCompatImageView {
    private final Matrix matrix = new Matrix();
    private final ScaleGestureDetector scaler;
    private boolean enabled;
    private float scale = 1f;
    private float lastX, lastY;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaler = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector d) {
                float next = Math.max(1f, Math.min(4f, scale * d.getScaleFactor()));
                float f = next / scale;
                scale = next;
                if (scale == 1f) {
                    matrix.reset();
                } else {
                    matrix.postScale(f, f, d.getFocusX(), d.getFocusY());
                }
                applyMatrix();
                return true;
            }
        });
    }

    public void enable() {
        enabled = true;
    }

    public void disable() {
        enabled = false;
        scale = 1f;
        matrix.reset();
        setImageMatrix(null);
    }

    public boolean isEnabledZoom() {
        return enabled;
    }

    private void applyMatrix() {
        if (scale == 1f) {
            setImageMatrix(null);
        } else {
            setScaleType(ScaleType.MATRIX);
            setImageMatrix(matrix);
        }
    }

    /**
     * Pinch zoom and a one-finger drag are the only gestures in this stub, and the drag has no
     * limit at the image edges, while the library's PhotoView also zooms on double tap and keeps
     * the image within the view.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!enabled) {
            return super.onTouchEvent(event);
        }
        scaler.onTouchEvent(event);
        if (event.getPointerCount() == 1 && scale > 1f) {
            if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
                matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
                applyMatrix();
            }
            lastX = event.getX();
            lastY = event.getY();
        }
        if (scale == 1f) {
            super.onTouchEvent(event);
        }
        return true;
    }
}
