/*
 * Loads the enter and exit animations of a gift card from XML resources.
 */
package com.garnevio.live.gift;

import android.content.Context;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;

import com.garnevio.R;

public class AnimUtils {
    public static Animation getInAnimation(Context context) {
        // Each call inflates a new instance; the cast throws ClassCastException unless gift_in's
        // root element is a translate.
        return (TranslateAnimation) AnimationUtils.loadAnimation(context, R.anim.gift_in);
    }

    public static AnimationSet getOutAnimation(Context context) {
        // Likewise gift_out must have a set as its root element.
        return (AnimationSet) AnimationUtils.loadAnimation(context, R.anim.gift_out);
    }
}
