/*
 * Chooses between two rewarded video sources, returning 1 or 3, from the per-source counts held in
 * a VideoNumBean. The flag selects the task counts or the unlock counts, and both branches then
 * apply identical rules. videoNumBean is dereferenced immediately, so it must not be null.
 */
package com.garnevio.utils.cache;

import com.garnevio.ui.newcircle.main.VideoNumBean;

/**
 * describe:激励视频,缓存(返回值  1、3   1-腾讯  3 -头条)
 */
public class RewardedVideoCache {
    private static final float PERCENTAGE_TENG_XUN = 30;  //广点通占比30
    private static final float PERCENTAGE_TOU_TIAO = 70;
    private static int TENG_XUN = 1;
    private static int TOU_TIAO = 3;
    private static int LK = 4;

    /**
     * 获取今日能用哪个：1、3
     *
     * @param videoNumBean       数量
     * @param isTask 任务视频为true，解锁视频为false
     */
    public static int loadWhichVideo(VideoNumBean videoNumBean, boolean isTask) {
        float tengxunNum;
        float toutiaoNum;
        if (isTask) {
            tengxunNum = videoNumBean.getTaskVideoNum1();
            toutiaoNum = videoNumBean.getTaskVideoNum3();

            // Once the count for source 3 reaches 30, source 1 is returned regardless of its own
            // count.
            if (toutiaoNum >= PERCENTAGE_TENG_XUN) {
                return TENG_XUN;
            }
            // 70 / 30 is about 2.33, so source-3 counts of 0, 1 and 2 always pick source 3.
            if (toutiaoNum < PERCENTAGE_TOU_TIAO / PERCENTAGE_TENG_XUN) {
                return TOU_TIAO;
            }
            //腾讯为0  ，则优先使用
            if (tengxunNum == 0) {
                return TENG_XUN;
            }

            // Keeps the ratio near 7:3: with source 3 at 5 and source 1 at 2, the ratio 2.5 ≥ 2.33
            // picks source 1; with source 1 at 3, the ratio 1.67 picks source 3.
            if (toutiaoNum / tengxunNum < PERCENTAGE_TOU_TIAO / PERCENTAGE_TENG_XUN) {
                return TOU_TIAO;
            } else {
                return TENG_XUN;
            }
        } else {
            tengxunNum = videoNumBean.getUnlockVideoNum1();
            toutiaoNum = videoNumBean.getUnlockVideoNum3();
            // Same thresholds as the task branch, applied to the unlock counts.
            if (toutiaoNum >= PERCENTAGE_TENG_XUN) {
                return TENG_XUN;
            }
            if (toutiaoNum < PERCENTAGE_TOU_TIAO / PERCENTAGE_TENG_XUN) {
                return TOU_TIAO;
            }
            //腾讯为0  ，则优先使用
            if (tengxunNum == 0) {
                return TENG_XUN;
            }

            if (toutiaoNum / tengxunNum < PERCENTAGE_TOU_TIAO / PERCENTAGE_TENG_XUN) {
                return TOU_TIAO;
            } else {
                return TENG_XUN;
            }
        }
    }
}
