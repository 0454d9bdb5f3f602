/*
 * Holds one process-wide mutable static string, oder_search, initially empty.
 */
package com.garnevio.baselibrary.utils;

/**
 * 搜索使用
 */
public class SearchUtils {

    public static String oder_search="";

}
