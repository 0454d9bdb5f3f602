// Stand-in for DanmakuFlameMaster (master.flame.danmaku, not served). The view draws nothing: prepare() reports prepared
// (posted to the main thread), the clock runs from start(), and each added danmaku is measured, handed to the
// cache-stuffer proxy and reported shown; nothing flies across the screen.
package master.flame.danmaku.ui.widget;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import master.flame.danmaku.controller.DrawHandler;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;

/**
 * The parser passed to prepare is never read, so its danmakus never appear, and updateTimer and
 * drawingFinished are never called.
 */
public class DanmakuView extends View {
    private DrawHandler.Callback callback;
    private DanmakuContext config;
    private boolean prepared;
    private boolean paused = true;
    private long startedAt;
    private long offset;

    public DanmakuView(Context context) {
        super(context);
    }

    public DanmakuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCallback(DrawHandler.Callback callback) {
        this.callback = callback;
    }

    public void enableDanmakuDrawingCache(boolean enable) {
    }

    public void prepare(BaseDanmakuParser parser, DanmakuContext config) {
        this.config = config;
        parser.setConfig(config);
        post(new Runnable() {
            public void run() {
                prepared = true;
                if (callback != null) {
                    callback.prepared();
                }
            }
        });
    }

    public boolean isPrepared() { return prepared; }
    public boolean isPaused() { return paused; }

    public void start() {
        startedAt = SystemClock.uptimeMillis();
        paused = false;
    }

    public void pause() {
        if (!paused) {
            offset = getCurrentTime();
            paused = true;
        }
    }

    public void resume() {
        if (paused) {
            startedAt = SystemClock.uptimeMillis();
            paused = false;
        }
    }

    public void seekTo(Long ms) {
        offset = ms;
        startedAt = SystemClock.uptimeMillis();
    }

    public long getCurrentTime() {
        return paused ? offset : offset + SystemClock.uptimeMillis() - startedAt;
    }

    /**
     * danmakuShown fires at once, whatever the danmaku's time, where the library reports it when
     * its time is reached on screen.
     */
    public void addDanmaku(BaseDanmaku danmaku) {
        if (config != null && config.cacheStuffer != null) {
            config.cacheStuffer.measure(danmaku, new TextPaint(), false);
        }
        if (config != null && config.cacheStufferProxy != null) {
            config.cacheStufferProxy.prepareDrawing(danmaku, false);
        }
        if (callback != null) {
            callback.danmakuShown(danmaku);
        }
    }

    public void invalidateDanmaku(BaseDanmaku danmaku, boolean remeasure) {
        if (remeasure && config != null && config.cacheStuffer != null) {
            config.cacheStuffer.measure(danmaku, new TextPaint(), false);
        }
    }

    public void release() {
        prepared = false;
        paused = true;
        callback = null;
    }
}
