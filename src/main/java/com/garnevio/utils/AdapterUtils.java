/*
 * Callback that hands a clicked position to its implementer.
 */
package com.garnevio.utils;

public interface AdapterUtils {
    void onClcik(int pos);
}
