/*
 * Formats numbers as display strings; each method has its own rule for decimals, rounding and
 * digit grouping.
 */
package com.garnevio.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;

public class DoubleUtils {
    public static String getDoubleStringByDown(Double data){
        // Truncates toward zero to two places and keeps trailing zeros: 3.456 gives "3.45", 2.0
        // gives "2.00". A null argument throws on unboxing.
        BigDecimal b = BigDecimal.valueOf(data).setScale(2, RoundingMode.DOWN);
        return b.toString();
    }
    public static String getDoubleString(Double data){
        // At most two decimals, half-even rounding and no trailing zeros: 2.50 gives "2.5", 3.0
        // gives "3".
        DecimalFormat df = new DecimalFormat("##.##");
        return df.format(data);
    }

    public static String getDoubleStringTow(double data){
        // Always two decimals with half-up rounding; the decimal separator follows the device's
        // default locale.
        return String.format("%.2f",data);
    }

    public static String getDoubleStringK(Double data){

        // Values above 999 are shown in thousands with one decimal: 1500 gives "1.5K", 1000 gives
        // "1.0K", while 999 stays "999".
        if (data>999){
            DecimalFormat df = new DecimalFormat("#.0");
            String dateString = df.format(data/(double)1000);
            return dateString+"K";
        }else {
            DecimalFormat df = new DecimalFormat("##.##");
            return df.format(data);
        }

    }

    public static String getMoneyType(Double data){
        DecimalFormat decimalFormat = new DecimalFormat();
        // Groups thousands and always keeps two decimals, but the pattern requires no integer
        // digit, so 0 formats as ".00" and 0.5 as ".50". The branches below turn these into "0"
        // and "0.50"; 12345.6 gives "12,345.60".
        decimalFormat.applyPattern("##,###.00");
        String t_money = decimalFormat.format(data);
        if (t_money.equals(".00")){
            return  "0";
        }else if (t_money.equals(".0")){
            return  "0";
        }else if (t_money.startsWith(".")){
            return  "0"+t_money;
        }else {
            return t_money;
        }
    }
}
