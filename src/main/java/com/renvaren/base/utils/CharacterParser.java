package com.renvaren.base.utils;

import android.content.Context;
import android.icu.text.Transliterator;

/**
 * 汉字转拼音
 */
public class CharacterParser {
    private static CharacterParser instance;
    private final Transliterator transliterator = Transliterator.getInstance("Han-Latin; Latin-ASCII");

    public CharacterParser() {
    }

    public CharacterParser(Context context) {
    }

    public static synchronized CharacterParser getInstance() {
        if (instance == null) {
            instance = new CharacterParser();
        }
        return instance;
    }

    /**
     * 拼音, without spaces, e.g. "张三" -> "zhangsan"
     */
    public String getSelling(String chs) {
        if (chs == null) {
            return "";
        }
        return transliterator.transliterate(chs).replace(" ", "");
    }

    /**
     * 拼音首字母, e.g. "张三" -> "zs"
     */
    public String getSimpleSellingPolyphone(String chs) {
        if (chs == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (String syllable : transliterator.transliterate(chs).trim().split("\\s+")) {
            if (!syllable.isEmpty()) {
                sb.append(syllable.charAt(0));
            }
        }
        return sb.toString();
    }
}
