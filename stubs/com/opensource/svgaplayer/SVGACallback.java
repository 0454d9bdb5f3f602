// Stand-in for SVGAPlayer (com.opensource.svgaplayer, not served). It does not decode or draw SVGA animations: the playback events.
package com.opensource.svgaplayer;

public interface SVGACallback {
    void onPause();

    void onFinished();

    void onRepeat();

    void onStep(int frame, double percentage);
}
