package com.elvatra.yychat.testData;

import java.util.Random;

/**
 * Random sample values for TestModel and the image pickers' sample tiles: names, text, times,
 * areas. No sample images ship with the app, so the image URL is empty and the loader shows its
 * placeholder.
 */
public class TestDataUtils {
    private static final Random RANDOM = new Random();
    private static final String[] NIKE_NAMES = {"小鱼", "阿木", "星星", "南风", "橙子", "晚安", "青柠", "大白"};
    private static final String[] SURNAMES = {"王", "李", "张", "刘", "陈", "杨", "赵", "黄"};
    private static final String[] GIVEN_NAMES = {"伟", "芳", "娜", "敏", "静", "磊", "洋", "勇", "艳", "杰"};
    private static final String[] AREAS = {"北京", "上海", "广州", "深圳", "成都", "重庆", "杭州", "武汉"};
    private static final String TEXT = "今天天气不错我们一起去公园散步吧晚上见面再聊";

    public static String getNikeName() {
        return NIKE_NAMES[RANDOM.nextInt(NIKE_NAMES.length)];
    }

    public static String getNameCN() {
        return SURNAMES[RANDOM.nextInt(SURNAMES.length)] + GIVEN_NAMES[RANDOM.nextInt(GIVEN_NAMES.length)];
    }

    /**
     * Text of 100 to 300 characters.
     */
    public static String get100_300Str() {
        int length = 100 + RANDOM.nextInt(201);
        StringBuilder builder = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            builder.append(TEXT.charAt(RANDOM.nextInt(TEXT.length())));
        }
        return builder.toString();
    }

    /**
     * A time within the last 30 days, in milliseconds.
     */
    public static long getTimestamp() {
        return System.currentTimeMillis() - (long) (RANDOM.nextDouble() * 30L * 24 * 60 * 60 * 1000);
    }

    public static String getAreaName() {
        return AREAS[RANDOM.nextInt(AREAS.length)];
    }

    public static String getImgUrl() {
        return "";
    }
}
