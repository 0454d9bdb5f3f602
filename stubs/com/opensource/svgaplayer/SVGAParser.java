// Stand-in for SVGAPlayer (com.opensource.svgaplayer, not served). It does not decode or draw SVGA animations: parsing any address succeeds at once (posted to the
// main thread) with an entity that only names it; nothing is fetched.
package com.opensource.svgaplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class SVGAParser {
    public interface ParseCompletion {
        void onComplete(SVGAVideoEntity videoItem);

        void onError();
    }

    public SVGAParser(Context context) {
    }

    public void parse(final String url, final ParseCompletion completion) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                completion.onComplete(new SVGAVideoEntity(url));
            }
        });
    }
}
