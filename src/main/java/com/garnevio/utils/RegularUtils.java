/*
 * Validates a resident identity number by its format, the birth date inside it and, for the
 * 18-character form, a weighted check sum. Input is trimmed and upper-cased first, so a final
 * lowercase x is accepted. isDate does the strict calendar check that both forms share.
 */
package com.garnevio.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Checks a resident identity card number: 15 digits, or 17 digits and a check character
 * (ISO 7064 MOD 11-2), with a valid birth date.
 */
public class RegularUtils {

    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final char[] CHECK = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};

    public static boolean isValidatedAllIdcard(String idCard) {
        if (TextUtils.isEmpty(idCard)) {
            return false;
        }
        idCard = idCard.trim().toUpperCase(Locale.ROOT);
        // The 15-digit form has a two-digit year at positions 6 to 11, so 19 is put in front to
        // make a yyyyMMdd date; this form has no check character.
        if (idCard.matches("\\d{15}")) {
            return isDate("19" + idCard.substring(6, 12));
        }
        if (!idCard.matches("\\d{17}[0-9X]") || !isDate(idCard.substring(6, 14))) {
            return false;
        }
        // Each of the first 17 digits is multiplied by its weight. sum % 11 picks the required
        // last character, e.g. a remainder of 2 requires X.
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (idCard.charAt(i) - '0') * WEIGHTS[i];
        }
        return CHECK[sum % 11] == idCard.charAt(17);
    }

    private static boolean isDate(String yyyyMMdd) {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.ROOT);
        // Strict parsing rejects dates such as 19990230 instead of rolling them into March.
        format.setLenient(false);
        try {
            format.parse(yyyyMMdd);
            return true;
        } catch (ParseException e) {
            return false;
        }
    }
}
