/*
 * Plays a short pop on a view: its X and Y scale fall together from 1.6 to 1 over 400 ms with an
 * overshoot.
 */
package com.garnevio.live.gift;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.OvershootInterpolator;

public class NumAnim {
    private Animator lastAnimator = null;

    public void start(View target) {
        // Restarting on the same instance first stops the previous set. Removing its listeners
        // before end() keeps their end callbacks from firing, and end() snaps the view back to
        // scale 1.
        if(lastAnimator != null) {
            lastAnimator.removeAllListeners();
            lastAnimator.end();
            lastAnimator.cancel();
        }
        ObjectAnimator animatorX = ObjectAnimator.ofFloat(target, "scaleX", 1.6f, 1f);
        ObjectAnimator animatorY = ObjectAnimator.ofFloat(target, "scaleY", 1.6f, 1f);
        AnimatorSet set = new AnimatorSet();
        lastAnimator = set;
        set.setDuration(400);
        set.setInterpolator(new OvershootInterpolator());
        set.playTogether(animatorX, animatorY);
        set.start();
    }
}
