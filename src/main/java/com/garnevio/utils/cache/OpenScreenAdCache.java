/*
 * Chooses which of three splash ad sources to show and counts how many times each one has been
 * used today. The counts live in ACache as a HashMap from source constant to count, under the key
 * TAG plus today's date string, so each new day starts with no map. addWhichOne increments one
 * count and rewrites the map with a one-day lifetime. loadWhichOne reads the same map to decide,
 * so it only sees uses recorded through addWhichOne.
 */
package com.garnevio.utils.cache;

import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.utils.ACache;
import com.garnevio.utils.TimeUtils;

import java.util.HashMap;

/**
 * describe:开屏广告 缓存
 */
public class OpenScreenAdCache {
    private static final String TAG = "OpenScreenAd"; //广告

    private static final float PERCENTAGE_BAIDU = 10;  //百度

    private static final float PERCENTAGE_TOUTIAO = 60; //头条占比60
    private static final float PERCENTAGE_TENGXUN = 30;  //广点通占比30

    public static final int TOUTIAO = 0; //头条
    public static final int BAIDU = 1;  //百度
    public static final int TENGXUN = 2; //广点通

    /**
     * 获取今日能用哪个
     */
    public static int loadWhichOne() {
        ACache mCache = ACache.get(X.app());
        String today = TimeUtils.getTodayHMD();
        HashMap<Integer, Integer> map = (HashMap<Integer, Integer>) mCache.getAsObject(TAG + today);

        //缓存未初始化情况下  默认返回0
        if (map == null) {
            return TOUTIAO;
        }
        float tengxunNum = map.get(TENGXUN) == null ? 0 : map.get(TENGXUN);
        float baiduNum = map.get(BAIDU) == null ? 0 : map.get(BAIDU);
        float toutiaoNum = map.get(TOUTIAO) == null ? 0 : map.get(TOUTIAO);

        //头条少于两条，优先使用
        if (toutiaoNum < 2) {
            return TOUTIAO;
        }
        //腾讯没有，优先用腾讯
        if (tengxunNum == 0) {
            return TENGXUN;
        }
        if (toutiaoNum / tengxunNum > 2) {

            // 腾讯不超过三条，使用腾讯
            if (tengxunNum <= 3) {
                return TENGXUN;
            }
            //百度没有，或 腾讯/百度 大于3：1，使用百度
            if (baiduNum == 0) {
                return BAIDU;
            }
            // For example, TENGXUN 8 and BAIDU 2 give 4 > 3, so BAIDU is returned; TENGXUN 6 and
            // BAIDU 2 give exactly 3, so TENGXUN is returned.
            if (tengxunNum / baiduNum > 3) {
                return BAIDU;
            } else {
                return TENGXUN;
            }

        } else {
            // A TOUTIAO to TENGXUN ratio of 2 or less sends traffic back to TOUTIAO; for example,
            // 4 and 2 give exactly 2.
            return TOUTIAO;
        }
    }

    /**
     * 广告次数+1
     */
    public static void addWhichOne(int index) {
        ACache mCache = ACache.get(X.app());
        String today = TimeUtils.getTodayHMD();
        HashMap<Integer, Integer> map = (HashMap<Integer, Integer>) mCache.getAsObject(TAG + today);
        if (map == null) {
            map = new HashMap<>();
        }
        // An index with no entry yet starts at 1; any int is accepted as a key, not only the three
        // constants.
        Integer num = map.get(index);
        if (num == null) {
            num = 1;
        } else {
            num++;
        }
        map.put(index, num);
        mCache.put(TAG + today, map, 86400); //缓存一天
    }
}
