// Stand-in for DanmakuFlameMaster (master.flame.danmaku, not served): the display settings, kept as given, and the factory.
package master.flame.danmaku.danmaku.model.android;

import java.util.Map;

/**
 * Setters only store values; DanmakuView reads only cacheStuffer and cacheStufferProxy, so speed,
 * margin, line-limit and overlap settings change nothing.
 */
public class DanmakuContext {
    public final DanmakuFactory mDanmakuFactory = new DanmakuFactory();
    public BaseCacheStuffer cacheStuffer;
    public BaseCacheStuffer.Proxy cacheStufferProxy;
    public float scrollSpeedFactor = 1f;
    public int danmakuMargin;
    public int frameUpdateRate;
    public boolean duplicateMerging;
    public Map<Integer, Integer> maximumLines;
    public Map<Integer, Boolean> overlapping;

    public static DanmakuContext create() {
        return new DanmakuContext();
    }

    public DanmakuContext setFrameUpateRate(int ms) { frameUpdateRate = ms; return this; }
    public DanmakuContext setDuplicateMergingEnabled(boolean b) { duplicateMerging = b; return this; }
    public DanmakuContext setScrollSpeedFactor(float f) { scrollSpeedFactor = f; return this; }
    public DanmakuContext setDanmakuMargin(int m) { danmakuMargin = m; return this; }
    public DanmakuContext setMaximumLines(Map<Integer, Integer> lines) { maximumLines = lines; return this; }
    public DanmakuContext preventOverlapping(Map<Integer, Boolean> map) { overlapping = map; return this; }

    public DanmakuContext setCacheStuffer(BaseCacheStuffer stuffer, BaseCacheStuffer.Proxy proxy) {
        cacheStuffer = stuffer;
        cacheStufferProxy = proxy;
        return this;
    }
}
