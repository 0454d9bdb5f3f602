// Replacement for the app's fork of vanniktech Emoji (the fork is not served; the served com.vanniktech:emoji AAR is
// kept for its resources and R, and these classes take the place of its own of the same name): the set of emoji the keyboard offers (the Unicode
// smileys, people and hand gestures), drawn by the system font.
package com.vanniktech.emoji.ios;

import java.util.ArrayList;
import java.util.List;

public class IosEmojiProvider {
    private static final int[][] RANGES = {{0x1F600, 0x1F64F}, {0x1F44A, 0x1F450}, {0x1F493, 0x1F49F}};

    public List<String> getEmojis() {
        List<String> out = new ArrayList<>();
        for (int[] r : RANGES) {
            for (int cp = r[0]; cp <= r[1]; cp++) {
                out.add(new String(Character.toChars(cp)));
            }
        }
        return out;
    }
}
