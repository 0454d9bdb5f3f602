// Stand-in for DanmakuFlameMaster (master.flame.danmaku, not served): turns a data source into danmakus.
package master.flame.danmaku.danmaku.parser;

import master.flame.danmaku.danmaku.model.DanmakuTimer;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.model.android.Danmakus;

/**
 * getDanmakus parses on its first call and caches the result; a null result makes the next call
 * parse again.
 */
public abstract class BaseDanmakuParser {
    protected IDataSource<?> mDataSource;
    protected DanmakuContext mContext;
    protected DanmakuTimer mTimer;
    protected float mDispDensity = 1f;
    private Danmakus danmakus;

    protected abstract Danmakus parse();

    public BaseDanmakuParser load(IDataSource<?> source) {
        mDataSource = source;
        return this;
    }

    public BaseDanmakuParser setConfig(DanmakuContext context) {
        mContext = context;
        return this;
    }

    public BaseDanmakuParser setTimer(DanmakuTimer timer) {
        mTimer = timer;
        return this;
    }

    public BaseDanmakuParser setDisplayDensity(float density) {
        mDispDensity = density;
        return this;
    }

    public Danmakus getDanmakus() {
        if (danmakus == null) {
            danmakus = parse();
        }
        return danmakus;
    }
}
