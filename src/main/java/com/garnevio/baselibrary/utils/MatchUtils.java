/*
 * Forwards phone checks to RegularUtil's pattern and ID card checks to RegularUtils, returning
 * their answers unchanged.
 */
package com.garnevio.baselibrary.utils;

import com.garnevio.utils.RegularUtils;

public class MatchUtils {

    public static boolean matchPhoneNumber(String phone) {
        return RegularUtil.matchPhoneNumber(phone);
    }

    public static boolean isValidatedAllIdcard(String idCard) {
        return RegularUtils.isValidatedAllIdcard(idCard);
    }
}
