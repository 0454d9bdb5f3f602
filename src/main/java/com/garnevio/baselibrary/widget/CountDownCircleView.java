/*
 * Draws a countdown dial: a filled circle with a pie slice on top whose sweep shrinks from a full
 * turn to nothing. startCountDown drives a ValueAnimator from 360 to 0 over the given number of
 * seconds. Each frame writes progress_angle, reports the whole seconds left to the listener and
 * redraws, and onDraw reads progress_angle. pause, resume, stop and finish all act on that same
 * animator and do nothing until a countdown has been started.
 */
package com.garnevio.baselibrary.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.garnevio.R;

import java.util.Timer;

public class CountDownCircleView extends View {

    private Paint background_paint;
    private Paint second_paint;
    private Paint third_paint;
    private Paint text_paint;
    private Timer timer;

    public CountDownCircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        intPaint();
    }

    public void intPaint() {
        background_paint = new Paint();
        background_paint.setAntiAlias(true);
        background_paint.setColor(android.graphics.Color.parseColor("#4573ED"));

        second_paint = new Paint();
        second_paint.setAntiAlias(true);
        second_paint.setColor(android.graphics.Color.parseColor("#56D2EF"));

        third_paint = new Paint();
        third_paint.setAntiAlias(true);
        third_paint.setColor(Color.WHITE);

        text_paint = new Paint();
        text_paint.setAntiAlias(true);
        text_paint.setColor(Color.BLUE);
        text_paint.setTextSize(getContext().getResources().getDimensionPixelOffset(R.dimen.sp_15));
        text_paint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    float progress_angle;

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        int radius = width / 2;
        // The circle's radius and x center come from the width alone, so the circle fills the view
        // exactly only when the view is square.
        canvas.drawCircle(radius, height / 2, radius, background_paint);

        // The slice starts at -90 degrees (twelve o'clock) and sweeps progress_angle degrees
        // clockwise; useCenter true makes it a wedge from the center.
        RectF rectF = new RectF(0, 0, width, height);
        // 填充扇形
        canvas.drawArc(rectF, -90f, progress_angle, true, second_paint);
    }

    int last_time;
    ValueAnimator animator;

    public void startCountDown(int max_time, TimerLinsenter linsenter) {
        // Starting again resets the slice to a full circle and ends any running animator first, so
        // only one animator drives progress_angle.
        progress_angle = 360f;
        if (animator != null) {
            animator.end();
            animator = null;
        }

        animator = ValueAnimator.ofFloat(360f, 0f);
        animator.setDuration(max_time * 1000);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Remaining whole seconds: with max_time 5 and 2300 ms played, 5 - 2 = 3; it
                // reaches 0 at the final frame, when 5000 ms have played.
                int time = max_time - (int) (animation.getCurrentPlayTime() / 1000);
                linsenter.onTick(time);
                // Pausing at zero stops further frames, so onFinish is not repeated unless the
                // animator is resumed.
                if (time <= 0 && !animation.isPaused()) {
                    animator.pause();
                    linsenter.onFinish();
                }

                progress_angle = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();

    }

    public void finishCountDown() {
        if (animator != null) {
            animator.end();
            animator = null;
        }
        // Setting the angle to 0 and redrawing clears the slice; stopCountDown ends the animator
        // without this reset.
        progress_angle = 0;
        invalidate();
    }

    public void stopCountDown() {
        if (animator != null) {
            animator.end();
            animator = null;
        }
    }

    public void pauseCountDown() {
        if (animator != null) {
            animator.pause();
        }
    }

    public void resumeCountDown() {
        if (animator != null) {
            animator.resume();
        }
    }

    public interface TimerLinsenter {
        void onTick(int i);

        void onFinish();
    }
}
