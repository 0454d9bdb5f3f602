/*
 * Holds one app-wide static string, starting empty, shared by every caller.
 */
package com.garnevio.utils;

public class SearchUtils {

    public static String  oder_search = "";
}
