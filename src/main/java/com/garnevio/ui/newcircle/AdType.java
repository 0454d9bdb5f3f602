package com.garnevio.ui.newcircle;

/**
 * Ad provider codes kept as plain ints; each value must stay distinct.
 */
public interface AdType {

    // 腾讯
    int TENG_XUN = 1;

    // 百度
    int BAI_DU = 2;

    // 头条
    int TOU_TIAO = 3;

}
