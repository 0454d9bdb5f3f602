// Stand-in for DanmakuFlameMaster (master.flame.danmaku, not served): one danmaku (a comment flying over the screen).
package master.flame.danmaku.danmaku.model;

/**
 * Concrete here, unlike the library's abstract class: the type is a final field, and the stored
 * timer is never read.
 */
public class BaseDanmaku {
    public static final int TYPE_SCROLL_RL = 1;
    public static final int TYPE_SCROLL_LR = 6;
    public static final int TYPE_FIX_BOTTOM = 4;
    public static final int TYPE_FIX_TOP = 5;

    public final int type;
    public CharSequence text;
    public String[] lines;
    public Object tag;
    public int padding;
    public byte priority;
    public float textSize;
    public int textColor;
    public int textShadowColor;
    public float paintWidth;
    public float paintHeight;
    public int index;
    private long time;
    private DanmakuTimer timer;

    public BaseDanmaku(int type) {
        this.type = type;
    }

    public void setTag(Object tag) { this.tag = tag; }
    public void setTime(long time) { this.time = time; }
    public long getTime() { return time; }
    public void setTimer(DanmakuTimer timer) { this.timer = timer; }
    public int getType() { return type; }
}
