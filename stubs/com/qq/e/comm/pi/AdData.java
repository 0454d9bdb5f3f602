// Stand-in for the Tencent GDT ad SDK, which no registry serves: types the app declares; no ad is ever loaded.
package com.qq.e.comm.pi;

public interface AdData {
    interface VideoPlayer {
        int getVideoState();

        int getDuration();

        int getCurrentPosition();
    }

    <T> T getProperty(Class<T> type);
}
