package com.garnevio.baselibrary.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Money sums on decimal text; an empty value counts as 0.
 */
public class BdUtils {

    private static BigDecimal of(String s) {
        return StrUtils.isEmpty(s) ? BigDecimal.ZERO : new BigDecimal(s.trim());
    }

    public static BigDecimal getAddResult(String s1, String s2) {
        return of(s1).add(of(s2));
    }

    public static BigDecimal getSubtractResult(String s1, String s2) {
        return of(s1).subtract(of(s2));
    }

    public static BigDecimal getMultiplyResult(String s1, String s2) {
        return of(s1).multiply(of(s2));
    }

    /**
     * s1 * s2 / s3, two decimals, rounded half up.
     */
    public static BigDecimal getMultiplyAndDivide(String s1, String s2, String s3) {
        return of(s1).multiply(of(s2)).divide(of(s3), 2, RoundingMode.HALF_UP);
    }

    /**
     * s1 * s2 / s3, two decimals, cut off.
     */
    public static BigDecimal getMultiplyAndDivideDown(String s1, String s2, String s3) {
        return of(s1).multiply(of(s2)).divide(of(s3), 2, RoundingMode.DOWN);
    }
}
