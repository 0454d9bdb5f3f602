package com.garnevio.baselibrary.utils;

public class RegularUtil {

    /**
     * A mainland mobile number: 11 digits starting with 1 and 3-9.
     */
    public static boolean matchPhoneNumber(String phone) {
        return phone != null && phone.matches("1[3-9]\\d{9}");
    }
}
