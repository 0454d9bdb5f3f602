// Stand-in for the MeiHu beauty SDK (licensed, native code, not served): the SDK's log, written to the Android log.
package com.meihu.beautylibrary.manager;

import android.util.Log;

public class LogManager {
    private static final LogManager INSTANCE = new LogManager();

    public static LogManager getInstance() {
        return INSTANCE;
    }

    public void writeData(String text) {
        Log.i("MHSDK", text);
    }
}
