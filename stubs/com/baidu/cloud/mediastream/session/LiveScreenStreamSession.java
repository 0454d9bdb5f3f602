// Stand-in for the Baidu Cloud live-streaming SDK (native code, not served): screen-capture streaming; as LiveStreamSession, it
// connects to nothing and sends nothing.
package com.baidu.cloud.mediastream.session;

import android.content.Context;
import android.content.Intent;

import com.baidu.cloud.mediastream.config.LiveConfig;

public class LiveScreenStreamSession extends LiveStreamSession {
    public interface CaptureErrorListener {
        void onError(int code, String message);
    }

    private CaptureErrorListener captureErrorListener;

    public LiveScreenStreamSession(Context context, LiveConfig config) {
        super(context, config);
    }

    public void setCaptureErrorListener(CaptureErrorListener l) {
        captureErrorListener = l;
    }

    public void startMediaProjection(int resultCode, Intent data) { }
}
