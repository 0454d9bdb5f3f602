package com.renvaren.base.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 数字格式化与解析
 */
public class NumberUtils {
    /**
     * 四舍五入保留scale位小数
     */
    public static String getNewDoubleString(Object value, int scale) {
        return decimal(value).setScale(scale, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * 截断保留scale位小数
     */
    public static String getNewDoubleStringSub(Object value, int scale) {
        return decimal(value).setScale(scale, RoundingMode.DOWN).toPlainString();
    }

    /**
     * 向上取整保留scale位小数
     */
    public static String getFormatCeil(Object value, int scale) {
        return decimal(value).setScale(scale, RoundingMode.CEILING).toPlainString();
    }

    public static double getDoubleFromString(String value) {
        return getDoubleFromString(value, 0);
    }

    public static double getDoubleFromString(String value, double defaultValue) {
        try {
            return Double.parseDouble(value.trim());
        } catch (NumberFormatException | NullPointerException e) {
            return defaultValue;
        }
    }

    public static int getIntFromString(String value) {
        return getIntFromString(value, 0);
    }

    public static int getIntFromString(String value, int defaultValue) {
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException | NullPointerException e) {
            return defaultValue;
        }
    }

    public static boolean isNumeric(String value) {
        return value != null && value.matches("-?\\d+(\\.\\d+)?");
    }

    private static BigDecimal decimal(Object value) {
        if (value == null) {
            return BigDecimal.ZERO;
        }
        try {
            return new BigDecimal(String.valueOf(value).trim());
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }
}
