// Stand-in for DanmakuFlameMaster (master.flame.danmaku, not served): sets a danmaku's text, split into lines at "/n".
package master.flame.danmaku.danmaku.util;

import master.flame.danmaku.danmaku.model.BaseDanmaku;

public class DanmakuUtils {
    public static void fillText(BaseDanmaku danmaku, CharSequence text) {
        danmaku.text = text;
        danmaku.lines = text == null ? null : text.toString().split("/n", -1);
    }
}
