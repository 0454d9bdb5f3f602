/*
 * Maps a header's first letter to its alphabet position, 0 for A through 25 for Z.
 */
package com.elvatra.yychat.widget.stickyheaderlayout.utils;

import android.text.TextUtils;

public class ABCUtils {

    public static final String ABC = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";

    public static int getIndex(String header) {
        // Null or empty gives -1. A first character that is not A to Z after uppercasing also
        // gives -1. "banana" gives 1.
        if (TextUtils.isEmpty(header)) {
            return -1;
        }

        return ABC.indexOf(header.substring(0, 1).toUpperCase());
    }

}
