/*
 * Rounds BigDecimal values to a given scale with half-down rounding, and trims a typed money
 * string to at most two decimals without rounding.
 */
package com.garnevio.baselibrary.utils;

import java.math.BigDecimal;

//保留两位小数的工具类
public class BigDecimalUtil {
    //BigDecimal 保留两位小数
    public static BigDecimal keep2Decimal(BigDecimal bigDecimal){
        return bigDecimal.setScale(2,BigDecimal.ROUND_HALF_DOWN);
    }
    //BigDecimal 保留指定位数小数
    public static BigDecimal keepByInput(BigDecimal bigDecimal,int num){
        return bigDecimal.setScale(num,BigDecimal.ROUND_HALF_DOWN);
    }
    //获取输入框两位小数的工具类
    public static String getNumberByTwo(String moneyStr) {
        if (StrUtils.isEmpty(moneyStr)) {
            moneyStr = "";
        }

        String[] split = moneyStr.split("\\.");
        if (split.length > 1) {
            if (split[1].length() > 2) {
                // Truncates the fraction, so "12.345" becomes "12.34"; text without a dot is
                // returned unchanged.
                split[1] = split[1].substring(0, 2);
            }
            moneyStr = split[0] + "." + split[1];
        }
        return moneyStr;
    }

}
