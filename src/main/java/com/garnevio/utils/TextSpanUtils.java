/*
 * Fills a TextView with one styled SpannableStringBuilder. Three price methods write "￥", then the
 * integer part at a larger relative size, then the decimal part at normal size, all in one colour
 * per method. setNameAndPhone writes a larger dark name, a space and a grey phone number. Each
 * call replaces the view's whole text.
 */
package com.garnevio.utils;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.widget.TextView;

public class TextSpanUtils {

    /**
     * Grey variant: "12.50" becomes "￥" at 1x, "12" at 1.3x and ".50" at 1x, all in #888888.
     */
    public static void setText888(String text, TextView view) {
        SpannableStringBuilder builder = new SpannableStringBuilder();

        SpannableString prefix = new SpannableString("￥");
        prefix.setSpan(new RelativeSizeSpan(1),0,prefix.length(),SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        prefix.setSpan(new ForegroundColorSpan(Color.parseColor("#888888")),0,prefix.length(),SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.append(prefix);

        // The dot is escaped because split takes a regex. "12" gives one part and no decimal span.
        // "1.2.3" shows only "￥1.2", since parts after index 1 are dropped. ".5" gives an empty
        // integer part and shows "￥.5".
        String[] parts = text.split("\\.");
        SpannableString beforeDot = new SpannableString(parts[0]);
        beforeDot.setSpan(new RelativeSizeSpan(1.3f),0,beforeDot.length(),SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        beforeDot.setSpan(new ForegroundColorSpan(Color.parseColor("#888888")),0,beforeDot.length(),SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.append(beforeDot);

        // The dot is put back here because split removed it.
        if (parts.length > 1) {
            SpannableString afterDot = new SpannableString("." + parts[1]);
            afterDot.setSpan(new RelativeSizeSpan(1.0f),0,afterDot.length(),SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
            afterDot.setSpan(new ForegroundColorSpan(Color.parseColor("#888888")),0,afterDot.length(),SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.append(afterDot);
        }

        view.setText(builder);
    }

    /**
     * The name is drawn at 1.3x in #1D1D1D and the phone at normal size in #888888.
     */
    public static void setNameAndPhone(TextView textView, String name, String phone){
        SpannableStringBuilder builder = new SpannableStringBuilder();

        SpannableString prefix = new SpannableString(name);
        prefix.setSpan(new RelativeSizeSpan(1.3f),0,prefix.length(),SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        prefix.setSpan(new ForegroundColorSpan(Color.parseColor("#1D1D1D")),0,prefix.length(),SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.append(prefix);

        //中间加个空格
        builder.append(" ");

        // The separating space has no span, so it keeps the TextView's own size and colour.
        SpannableString phoneSpan = new SpannableString(phone);
        phoneSpan.setSpan(new RelativeSizeSpan(1.0f),0,phoneSpan.length(),SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        phoneSpan.setSpan(new ForegroundColorSpan(Color.parseColor("#888888")),0,phoneSpan.length(),SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.append(phoneSpan);

        textView.setText(builder);
    }

    /**
     * Same layout as setText888, with every part in #F66348.
     */
    public static void setTrueMoney(String text, TextView view) {
        SpannableStringBuilder builder = new SpannableStringBuilder();

        SpannableString prefix = new SpannableString("￥");
        prefix.setSpan(new RelativeSizeSpan(1.0f), 0, prefix.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        prefix.setSpan(new ForegroundColorSpan(Color.parseColor("#F66348")), 0, prefix.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.append(prefix);

        String[] parts = text.split("\\.");
        SpannableString beforeDot = new SpannableString(parts[0]);
        beforeDot.setSpan(new RelativeSizeSpan(1.3f), 0, beforeDot.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        beforeDot.setSpan(new ForegroundColorSpan(Color.parseColor("#F66348")), 0, beforeDot.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.append(beforeDot);

        if (parts.length > 1) {
            SpannableString afterDot = new SpannableString("." + parts[1]);
            afterDot.setSpan(new RelativeSizeSpan(1.0f), 0, afterDot.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
            afterDot.setSpan(new ForegroundColorSpan(Color.parseColor("#F66348")), 0, afterDot.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.append(afterDot);
        }

        view.setText(builder);
    }

    /**
     * Like setText888 but in #222222, with the integer part enlarged only to 1.2x.
     */
    public static void setTextPrice222(String text, TextView view) {
        SpannableStringBuilder builder = new SpannableStringBuilder();

        SpannableString prefix = new SpannableString("￥");
        prefix.setSpan(new RelativeSizeSpan(1.0f),0,prefix.length(),SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        prefix.setSpan(new ForegroundColorSpan(Color.parseColor("#222222")),0,prefix.length(),SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.append(prefix);

        String[] parts = text.split("\\.");
        SpannableString beforeDot = new SpannableString(parts[0]);
        beforeDot.setSpan(new RelativeSizeSpan(1.2f),0,beforeDot.length(),SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        beforeDot.setSpan(new ForegroundColorSpan(Color.parseColor("#222222")),0,beforeDot.length(),SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.append(beforeDot);

        if (parts.length > 1) {
            SpannableString afterDot = new SpannableString("." + parts[1]);
            afterDot.setSpan(new RelativeSizeSpan(1.0f),0,afterDot.length(),SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
            afterDot.setSpan(new ForegroundColorSpan(Color.parseColor("#222222")),0,afterDot.length(),SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.append(afterDot);
        }

        view.setText(builder);
    }

}
