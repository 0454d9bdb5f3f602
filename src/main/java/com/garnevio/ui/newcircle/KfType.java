package com.garnevio.ui.newcircle;

/**
 * Award type codes sent as the "type" param of addKfraction.
 */
public interface KfType {

    // 普通签到
    int NORMAL_SIGN = 1;

    // 首次签到获得
    int FIRST_SIGN_GET_KF = 2;

    // 连续7天签到
    int SUCCESSIVE_7_DAY = 3;

    // 签到看视频
    int SIGN_WATCH_VIDEO = 4;

    // 发布动态获得
    int POST_NEWS = 5;

    // 评论动态获得
    int SCAN_COMMENT = 6;

    // 任务看视频
    int TASK_WATCH_VIDEO = 7;
}
