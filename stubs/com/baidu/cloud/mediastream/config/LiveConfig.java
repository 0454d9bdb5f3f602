// Stand-in for the Baidu Cloud live-streaming SDK (native code, not served): the stream settings, kept as given.
package com.baidu.cloud.mediastream.config;

import java.util.HashMap;
import java.util.Map;

public class LiveConfig {
    public final Map<String, Object> values;

    LiveConfig(Map<String, Object> values) {
        this.values = values;
    }

    public static class Builder {
        private final Map<String, Object> v = new HashMap<>();

        private Builder put(String k, Object o) { v.put(k, o); return this; }

        public Builder setVideoWidth(int w) { return put("videoWidth", w); }
        public Builder setVideoHeight(int h) { return put("videoHeight", h); }
        public Builder setCameraOrientation(int o) { return put("cameraOrientation", o); }
        public Builder setVideoFPS(int fps) { return put("videoFPS", fps); }
        public Builder setInitVideoBitrate(int b) { return put("initVideoBitrate", b); }
        public Builder setMinVideoBitrate(int b) { return put("minVideoBitrate", b); }
        public Builder setMaxVideoBitrate(int b) { return put("maxVideoBitrate", b); }
        public Builder setVideoEnabled(boolean e) { return put("videoEnabled", e); }
        public Builder setAudioSampleRate(int r) { return put("audioSampleRate", r); }
        public Builder setAudioBitrate(int b) { return put("audioBitrate", b); }
        public Builder setAudioEnabled(boolean e) { return put("audioEnabled", e); }
        public Builder setCameraId(int id) { return put("cameraId", id); }
        public Builder setActivityRotation(int r) { return put("activityRotation", r); }
        public LiveConfig build() { return new LiveConfig(v); }
    }
}
