/*
 * Lazily creates one fixed pool of five threads and returns the same ExecutorService to every
 * caller.
 */
package com.elvatra.mvpframework.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 线程池帮助类
 *
 */
public class ThreadPoolUtil {
    private static ExecutorService executorService;

    public static ExecutorService getFiveThread() {
        if (executorService == null) {
            executorService = Executors.newFixedThreadPool(5);
        }
        return executorService;
    }
}
