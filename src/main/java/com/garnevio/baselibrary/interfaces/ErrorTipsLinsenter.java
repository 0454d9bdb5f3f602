/*
 * Callback that is handed an error tip string.
 */
package com.garnevio.baselibrary.interfaces;

public interface ErrorTipsLinsenter {
    void errorTips(String tips);
}
