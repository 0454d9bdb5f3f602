package com.garnevio.utils;

/**
 * Turns the HTML entities of a received message back into plain characters.
 */
public class ReplaceUtils {

    public static String replaceAll(String content) {
        if (content == null) {
            return null;
        }
        return content.replace("&nbsp;", " ")
                .replace("&lt;", "<")
                .replace("&gt;", ">")
                .replace("&quot;", "\"")
                .replace("&#39;", "'")
                .replace("&amp;", "&");
    }
}
