// Stand-in for SVGAPlayer (com.opensource.svgaplayer, not served). It does not decode or draw SVGA animations: the player shows nothing, so a started animation ends
// at once: onFinished is posted to the callback set by then.
package com.opensource.svgaplayer;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class SVGAImageView extends AppCompatImageView {
    private SVGACallback callback;
    private int loops;
    private boolean animating;

    public SVGAImageView(Context context) {
        super(context);
    }

    public SVGAImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLoops(int loops) { this.loops = loops; }
    public void setCallback(SVGACallback callback) { this.callback = callback; }
    public boolean isAnimating() { return animating; }

    public void startAnimation() {
        animating = true;
        post(new Runnable() {
            public void run() {
                if (animating) {
                    animating = false;
                    if (callback != null) {
                        callback.onFinished();
                    }
                }
            }
        });
    }

    public void stopAnimation() {
        animating = false;
    }
}
