/*
 * Turns Double amounts into display strings under different rules: truncation, DecimalFormat's
 * half-even rounding, String.format's half-up rounding, a K suffix above 999, and thousands
 * grouping.
 */
package com.garnevio.baselibrary.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;

public class DoubleUtils {
    public static String getDoubleStringByDown(Double price) {
        // DOWN truncates: 2.999 gives "2.99".
        return BigDecimal.valueOf(price).setScale(2, RoundingMode.DOWN).toString();
    }
    public static String getDoubleString(Double price) {
        DecimalFormat decimalFormat = new DecimalFormat("##.##");
        return decimalFormat.format(price);
    }

    public static String getDoubleStringTow(double result) {
        return String.format("%.2f", result);
    }

    public static String getDoubleStringK(Double price) {
        if (price > 999) {
            DecimalFormat decimalFormat = new DecimalFormat("#.0");
            // 1234.0 gives "1.2K" and 1000.0 gives "1.0K".
            String s = decimalFormat.format(price / 1000);
            return s + "K";
        }
        DecimalFormat decimalFormat = new DecimalFormat("##.##");
        return decimalFormat.format(price);
    }

    //千分位金额格式，保留两位小数
    public static String getMoneyType(Double price) {
        DecimalFormat formater = new DecimalFormat();
        formater.applyPattern("##,###.00");
        String s = formater.format(price);
        // The pattern has no required integer digit, so 0 formats as ".00" and 0.5 as ".50"; these
        // branches turn them into "0" and "0.50".
        if (s.equals(".00")) {
            return "0";
        } else if (s.equals(".0")) {
            return "0";
        } else if (s.startsWith(".")) {
            return 0 + s;
        }
        return s;
    }

}
