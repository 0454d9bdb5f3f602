/*
 * Caches two kinds of strings per app through ACache so posts and comments can be compared with
 * what was sent before. generateMd5 turns a post's parts into one digest, which putLastDynamicMd5
 * stores for 1800 seconds and getLastDynamicMd5 reads back. Comments are stored per type under a
 * key that also holds the string from TimeUtils.getTodayHMD(), so a new value of that string
 * starts a fresh key.
 */
package com.garnevio.utils.newcircle;

import com.elvatra.mvpframework.utils.ACache;
import com.elvatra.mvpframework.utils.MD5;
import com.luck.picture.lib.entity.LocalMedia;
import com.garnevio.MyApp;
import com.garnevio.utils.TimeUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CommunityCache {
    private static final String DYNAMIC_KEY = "dynamic";
    private static final String COMMENT_KEY = "COMMENT";

    public static String getLastDynamicMd5() {
        return ACache.get(MyApp.getInstance()).getAsString(DYNAMIC_KEY);
    }

    public static void putLastDynamicMd5(String md5) {
        ACache.get(MyApp.getInstance()).put(DYNAMIC_KEY, md5, 1800);
    }

    /**
     * Joins type, the sorted media paths, text, lng, lat and content with "-" and hashes the
     * result. Sorting makes the digest independent of pick order, and null text, content or list
     * are simply left out. Example: type 1, paths b and a, text "hi", lng 3, lat 4, content null
     * gives "1-a-b-hi-3-4-".
     */
    public static String generateMd5(int type, List<LocalMedia> list, String text, int lng, int lat, String content) {
        ArrayList<String> md5List = new ArrayList<>();
        if (list != null) {
            for (LocalMedia localMedia : list) {
                md5List.add(localMedia.getPath());
            }
        }
        Collections.sort(md5List);
        StringBuilder builder = new StringBuilder();
        builder.append(type).append("-");
        for (String md5 : md5List) {
            builder.append(md5).append("-");
        }
        if (text != null) {
            builder.append(text).append("-");
        }
        builder.append(lng).append("-").append(lat).append("-");
        if (content != null) {
            builder.append(content).append("-");
        }
        return MD5.md5(builder.toString());
    }

    public static String getLastComment(int type) {
        return ACache.get(MyApp.getInstance())
                .getAsString(type + COMMENT_KEY + TimeUtils.getTodayHMD());
    }

    /**
     * The key is built the same way as in getLastComment, so a read only finds content stored
     * under the same type and getTodayHMD() value, within 86400 seconds.
     */
    public static void putLastComment(int type, String content) {
        ACache.get(MyApp.getInstance())
                .put(type + COMMENT_KEY + TimeUtils.getTodayHMD(), content, 86400);
    }
}
