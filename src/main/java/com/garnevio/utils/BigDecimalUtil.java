/*
 * Rounds to two decimal places, and an exact tie rounds toward zero: 1.125 becomes 1.12, 1.126
 * becomes 1.13.
 */
package com.garnevio.utils;

import java.math.BigDecimal;

public class BigDecimalUtil {

    /**
     * 保留两位小数（ROUND_HALF_DOWN）
     */
    public static BigDecimal keep2Decimal(BigDecimal original) {
        return original.setScale(2, BigDecimal.ROUND_HALF_DOWN);
    }

}
