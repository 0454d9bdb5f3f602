/*
 * Splits comma-joined image URL strings, strips an image-processing suffix from a URL, and applies
 * size or colour spans to ranges of a SpannableStringBuilder.
 */
package com.garnevio.baselibrary.utils;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

import java.util.ArrayList;
import java.util.List;

/**
 *<p>描述：字符串处理工具类</P>
 */
public class StringTools {

    /**
     * 将图片链接分割
     * @param imgs xxx,xxx
     * @return List<String>
     */
    public static List<String> splitToList(String imgs) {
        List<String> list = new ArrayList<>();

        // Null or empty input yields an empty list, never null.
        if(imgs == null || imgs.length()==0){
            return list;
        }

        if (imgs.contains(",http")) {
            String[] split = imgs.split(",http");
            for (int i = 0; i < split.length; i++) {
                String s = split[i];
                if (i == 0) {
                    list.add(s);
                } else {
                    list.add(String.format("http%s", s));
                }
            }
        } else {
            // Without ",http" the whole string is one element, even if it contains other commas.
            list.add(imgs);
        }
        return list;
    }

    /**
     * 获取真正的图片链接（非裁剪）
     * @param img
     * @return
     */
    public static String getRealImg(String img){
        if(!StrUtils.isEmpty(img)){
            String[] split = img.split("x-oss-process=image");
            // When the marker ends the string, split drops the trailing empty piece, the length is
            // 1, and the URL comes back unchanged.
            if(split.length>1){
                String temp = split[0];
                img = temp.substring(0,temp.length()-1);
            }
        }

        return img;
    }

    /**
     * 将图片链接分割
     * @param imgs xxx,xxx
     * @return string[]
     */
    public static String[] splitToStrings(String imgs) {
        // Uses the same splitting rules as splitToList, so null or empty input gives an empty
        // array.
        return splitToList(imgs).toArray(new String[0]);
    }


    /**
     * 设置字体大小
     * @param spannableStringBuilder
     * @param size
     * @param start
     * @param end
     */
    public static void setSpannableTextSize(SpannableStringBuilder spannableStringBuilder,int size, int start,int end){
        // Passing true makes size a dip value rather than pixels.
        AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(size,true);
        // With EXCLUSIVE_EXCLUSIVE, text later inserted at start or end does not take the size.
        spannableStringBuilder.setSpan(absoluteSizeSpan,start,end,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * 设置字体颜色
     * @param spannableStringBuilder
     * @param color
     * @param start
     * @param end
     */
    public static void setSpannableTextColor(SpannableStringBuilder spannableStringBuilder,int color, int start,int end){
        // The range rules are the same as in setSpannableTextSize; start and end index into the
        // builder's current text.
        spannableStringBuilder.setSpan(new ForegroundColorSpan(color),start,end,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

}
