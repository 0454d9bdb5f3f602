/*
 * Lazily creates one fixed pool of five threads on first request and hands that same
 * ExecutorService to every later caller.
 */
package com.garnevio.baselibrary.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThreadPoolUtil {
    private static ExecutorService executorService;

    public static ExecutorService getFiveThread(){
        if(executorService == null){
            executorService = Executors.newFixedThreadPool(5);
        }
        return executorService;
    }
}
