// Stand-in for Tencent's real-time audio/video SDK (TRTC, native code, not served). There is no media engine or
// media server here: entering a room succeeds at once (onEnterRoom, posted to the main thread) and leaving it
// reports onExitRoom, but no audio or video is captured, sent or played.
package com.tencent.trtc;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.rtmp.ui.TXCloudVideoView;

public class TRTCCloud {
    private static TRTCCloud instance;
    private final Handler main = new Handler(Looper.getMainLooper());
    private TRTCCloudListener listener;
    private TRTCCloudDef.TRTCParams params;
    private int role = TRTCCloudDef.TRTCRoleAnchor;
    private int audioRoute = TRTCCloudDef.TRTC_AUDIO_ROUTE_SPEAKER;
    private boolean localAudio;

    public static synchronized TRTCCloud sharedInstance(Context context) {
        if (instance == null) {
            instance = new TRTCCloud();
        }
        return instance;
    }

    public static synchronized void destroySharedInstance() {
        instance = null;
    }

    public void setListener(TRTCCloudListener listener) {
        this.listener = listener;
    }

    public void enterRoom(TRTCCloudDef.TRTCParams params, int scene) {
        this.params = params;
        role = params.role;
        final long start = System.currentTimeMillis();
        main.post(new Runnable() {
            public void run() {
                if (listener != null) {
                    listener.onEnterRoom(Math.max(1, System.currentTimeMillis() - start));
                }
            }
        });
    }

    public void exitRoom() {
        if (params == null) {
            return;
        }
        params = null;
        localAudio = false;
        main.post(new Runnable() {
            public void run() {
                if (listener != null) {
                    listener.onExitRoom(0);
                }
            }
        });
    }

    public void switchRole(int role) { this.role = role; }
    public void startLocalAudio() { localAudio = true; }
    public void stopLocalAudio() { localAudio = false; }
    public void muteRemoteAudio(String userId, boolean mute) { }
    public void setAudioRoute(int route) { audioRoute = route; }
    public void startLocalPreview(boolean frontCamera, TXCloudVideoView view) { }
    public void stopLocalPreview() { }
    public void startRemoteView(String userId, TXCloudVideoView view) { }
    public void switchCamera() { }
}
