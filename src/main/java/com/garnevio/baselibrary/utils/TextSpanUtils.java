/*
 * Builds styled text for TextViews by appending separately styled SpannableString pieces into one
 * SpannableStringBuilder. Three price methods share one pattern: a "¥" sign, the integer part
 * enlarged and the fractional part at normal size, all in one color, then set on the given view.
 * The name-and-phone method enlarges and darkens its first string and greys the second. Two
 * methods return the builder instead of setting a view, so the caller places it. No state is kept
 * between calls.
 */
package com.garnevio.baselibrary.utils;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.widget.TextView;

public class TextSpanUtils {
    /**
     * Shows a price in grey #888888. For "12.50" the view gets "¥" at normal size, "12" at 1.3
     * times and ".50" at normal size. For "12" only "¥12" is shown, because the fractional piece
     * is added only when the split yields a second part.
     */
    public static void setText888(String data, TextView tv_bbz) {
        //文本span组合设置
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        SpannableString  spannableString = new SpannableString("¥");
        // A RelativeSizeSpan of 1f keeps the view's own text size. SPAN_EXCLUSIVE_EXCLUSIVE keeps
        // text appended after this piece from taking on its spans.
        spannableString.setSpan(new RelativeSizeSpan(1f), 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//字体大小
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#888888")), 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//字体颜色
        spannableStringBuilder.append(spannableString);
        // String.split takes a regular expression, so the dot is escaped; an unescaped "." would
        // match every character.
        String[] s = data.split("\\.");;
        spannableString = new SpannableString(s[0]);
        spannableString.setSpan(new RelativeSizeSpan(1.3f), 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//字体大小
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#888888")), 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//字体颜色
        spannableStringBuilder.append(spannableString);
        if (s.length > 1) {
            // The dot removed by split is put back in front of the fractional digits.
            spannableString = new SpannableString("." + s[1]);
            spannableString.setSpan(new RelativeSizeSpan(1f), 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//字体大小
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#888888")), 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//字体颜色
            spannableStringBuilder.append(spannableString);
        }
        tv_bbz.setText(spannableStringBuilder);
    }

    /**
     * Sets s1 at 1.3 times size in dark #1D1D1D, then a space, then s2 at normal size in grey
     * #888888.
     */
    public static void setNameAndPhone(TextView tv_name_phone, String s1, String s2) {
        //文本span组合设置
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        SpannableString  spannableString = new SpannableString(s1);
        spannableString.setSpan(new RelativeSizeSpan(1.3f), 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//字体大小
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#1D1D1D")), 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//字体颜色
        spannableStringBuilder.append(spannableString);
        // The space is appended as plain text, so it carries neither span and uses the view's own
        // size and color.
        spannableStringBuilder.append(" ");
        spannableString = new SpannableString(s2);
        spannableString.setSpan(new RelativeSizeSpan(1f), 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//字体大小
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#888888")), 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//字体颜色
        spannableStringBuilder.append(spannableString);
        tv_name_phone.setText(spannableStringBuilder);
    }

    /**
     * Same layout as setText888 but in #F66348: "8.9" becomes "¥" at normal size, "8" at 1.3 times
     * and ".9" at normal size.
     */
    public static void setTrueMoney(String data, TextView tv_money) {
        //文本span组合设置
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        SpannableString  spannableString = new SpannableString("¥");
        spannableString.setSpan(new RelativeSizeSpan(1f), 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//字体大小
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#F66348")), 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//字体颜色
        spannableStringBuilder.append(spannableString);
        String[] s = data.split("\\.");;
        spannableString = new SpannableString(s[0]);
        spannableString.setSpan(new RelativeSizeSpan(1.3f), 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//字体大小
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#F66348")), 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//字体颜色
        spannableStringBuilder.append(spannableString);
        if (s.length > 1) {
            spannableString = new SpannableString("." + s[1]);
            spannableString.setSpan(new RelativeSizeSpan(1f), 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//字体大小
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#F66348")), 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//字体颜色
            spannableStringBuilder.append(spannableString);
        }
        tv_money.setText(spannableStringBuilder);

    }

    /**
     * Same layout again in #222222, with the integer part enlarged only 1.2 times instead of 1.3.
     */
    public static void setTextPrice222(String data, TextView tv_price) {
        //文本span组合设置
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        SpannableString  spannableString = new SpannableString("¥");
        spannableString.setSpan(new RelativeSizeSpan(1f), 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//字体大小
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#222222")), 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//字体颜色
        spannableStringBuilder.append(spannableString);
        String[] s = data.split("\\.");;
        spannableString = new SpannableString(s[0]);
        spannableString.setSpan(new RelativeSizeSpan(1.2f), 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//字体大小
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#222222")), 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//字体颜色
        spannableStringBuilder.append(spannableString);
        if (s.length > 1) {
            spannableString = new SpannableString("." + s[1]);
            spannableString.setSpan(new RelativeSizeSpan(1f), 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//字体大小
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#222222")), 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//字体颜色
            spannableStringBuilder.append(spannableString);
        }
        tv_price.setText(spannableStringBuilder);
    }

    /**
     * Returns the builder instead of setting a view. The value from BigDecimalUtil.getNumberByTwo
     * is colored #FF2D55 and followed by the suffix "K币" with no span, so the suffix takes the
     * color of whatever view shows it.
     */
    public static SpannableStringBuilder setTextColorFF2D55(String money){
        SpannableStringBuilder spannableStringBuilder=new SpannableStringBuilder();
        SpannableString spannableString=new SpannableString(BigDecimalUtil.getNumberByTwo(money));
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FF2D55")),0,spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//字体颜色
        spannableStringBuilder.append(spannableString);
        spannableStringBuilder.append("K币");
        return spannableStringBuilder;

    }

    /**
     * Returns money colored #222222 followed directly by str colored #CBCBCB, with no separator
     * and no size change, so the caller adds any spacing.
     */
    public static SpannableStringBuilder setTextColro222ANDCBC(String money,String str){
        SpannableStringBuilder spannableStringBuilder=new SpannableStringBuilder();
        SpannableString spannableString=new SpannableString(money);
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#222222")),0,spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//字体颜色
        spannableStringBuilder.append(spannableString);
        SpannableString spannableString1=new SpannableString(str);
        spannableString1.setSpan(new ForegroundColorSpan(Color.parseColor("#CBCBCB")),0,spannableString1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//字体颜色
        spannableStringBuilder.append(spannableString1);
        return spannableStringBuilder;
    }
}
