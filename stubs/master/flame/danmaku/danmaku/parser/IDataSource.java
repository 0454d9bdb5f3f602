// Stand-in for DanmakuFlameMaster (master.flame.danmaku, not served): where parsed danmakus come from.
package master.flame.danmaku.danmaku.parser;

public interface IDataSource<T> {
    T data();

    void release();
}
