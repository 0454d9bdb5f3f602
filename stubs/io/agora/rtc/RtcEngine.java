// Stand-in for the Agora RTC SDK (native code, not served). There is no media engine or Agora server here: joining
// a channel succeeds at once (onJoinChannelSuccess, posted to the main thread), nobody else ever joins, and no audio
// or video is captured, sent or shown (renderer views stay blank).
package io.agora.rtc;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceView;

import io.agora.rtc.video.VideoCanvas;
import io.agora.rtc.video.VideoEncoderConfiguration;

/**
 * Each create replaces the held instance, and destroy only forgets it, since there is no engine to
 * release.
 */
public class RtcEngine {
    private static RtcEngine instance;
    private final IRtcEngineEventHandler handler;
    private final Handler main = new Handler(Looper.getMainLooper());
    private String channel;

    private RtcEngine(IRtcEngineEventHandler handler) {
        this.handler = handler;
    }

    public static synchronized RtcEngine create(Context context, String appId, IRtcEngineEventHandler handler) {
        instance = new RtcEngine(handler);
        return instance;
    }

    public static synchronized void destroy() {
        instance = null;
    }

    public static SurfaceView CreateRendererView(Context context) {
        return new SurfaceView(context);
    }

    /**
     * A uid of 0 comes back as 0 and elapsed is always 0, whereas Agora assigns its own uid when
     * given 0 and reports the real join time.
     */
    public int joinChannel(String token, final String channelName, String optionalInfo, final int uid) {
        channel = channelName;
        main.post(new Runnable() {
            public void run() {
                if (handler != null) {
                    handler.onJoinChannelSuccess(channelName, uid, 0);
                }
            }
        });
        return 0;
    }

    public int leaveChannel() {
        if (channel != null && handler != null) {
            main.post(new Runnable() {
                public void run() {
                    handler.onLeaveChannel();
                }
            });
        }
        channel = null;
        return 0;
    }

    public int setChannelProfile(int profile) { return 0; }
    public int setDefaultAudioRoutetoSpeakerphone(boolean speaker) { return 0; }
    public int setEnableSpeakerphone(boolean speaker) { return 0; }
    public int adjustRecordingSignalVolume(int volume) { return 0; }
    public int adjustPlaybackSignalVolume(int volume) { return 0; }
    public int enableVideo() { return 0; }
    public int enableLocalVideo(boolean enabled) { return 0; }
    public int setVideoEncoderConfiguration(VideoEncoderConfiguration config) { return 0; }
    public int setDefaultMuteAllRemoteVideoStreams(boolean muted) { return 0; }
    public int muteAllRemoteVideoStreams(boolean muted) { return 0; }
    public int muteLocalVideoStream(boolean muted) { return 0; }
    public int muteLocalAudioStream(boolean muted) { return 0; }
    public int switchCamera() { return 0; }
    public int setupLocalVideo(VideoCanvas canvas) { return 0; }
    public int setupRemoteVideo(VideoCanvas canvas) { return 0; }
}
