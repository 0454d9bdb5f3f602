/*
 * Arithmetic on decimal numbers given as strings, each result rounded to two places with half-up
 * rounding.
 */
package com.garnevio.utils;

import java.math.BigDecimal;

/**
 * 大数字计算
 */

public class BdUtils {

    public static BigDecimal getAddResult(String s1,String s2){
        // new BigDecimal throws NumberFormatException for text that is not a number and
        // NullPointerException for null.
        BigDecimal one = new BigDecimal(s1);
        BigDecimal two = new BigDecimal(s2);
        // The sum is exact before rounding: "1.005" + "0" is 1.005, which becomes 1.01.
        return one.add(two).setScale(2, BigDecimal.ROUND_HALF_UP);

    }

    public static BigDecimal getSubtractResult(String s1,String s2){
        BigDecimal one = new BigDecimal(s1);
        BigDecimal two = new BigDecimal(s2);
        return one.subtract(two).setScale(2, BigDecimal.ROUND_HALF_UP);

    }

    public static BigDecimal getMultiplyResult(String s1,String s2){
        BigDecimal one = new BigDecimal(s1);
        BigDecimal two = new BigDecimal(s2);
        // Only the exact product is rounded: 1.25 × 1.1 = 1.375 becomes 1.38.
        return one.multiply(two).setScale(2, BigDecimal.ROUND_HALF_UP);

    }

    // 除法,四舍五入保留两位小数
    public static BigDecimal getDivideResult(String s1,String s2){
        BigDecimal one = new BigDecimal(s1);
        BigDecimal two = new BigDecimal(s2);
        // Divides straight to scale 2, so non-terminating quotients still work: 10 / 3 gives 3.33
        // and 2 / 3 gives 0.67. A zero divisor throws ArithmeticException.
        return one.divide(two,2,BigDecimal.ROUND_HALF_UP);

    }

}
