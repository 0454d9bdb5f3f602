// Replacement for the app's fork of vanniktech Emoji (the fork is not served; the served com.vanniktech:emoji AAR is
// kept for its resources and R, and these classes take the place of its own of the same name): keeps the installed emoji set.
package com.vanniktech.emoji;

import com.vanniktech.emoji.ios.IosEmojiProvider;

import java.util.Collections;
import java.util.List;

public final class EmojiManager {
    private static List<String> emojis = Collections.emptyList();

    private EmojiManager() {
    }

    public static void install(IosEmojiProvider provider) {
        emojis = provider.getEmojis();
    }

    public static List<String> getEmojis() {
        return emojis;
    }
}
