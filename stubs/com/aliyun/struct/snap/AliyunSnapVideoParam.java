// Stand-in for the Aliyun short-video recorder SDK (native code, not served): the recording settings, kept as given.
package com.aliyun.struct.snap;

import com.aliyun.struct.common.ScaleMode;
import com.aliyun.struct.common.VideoQuality;
import com.aliyun.struct.encoder.VideoCodecs;
import com.aliyun.struct.recorder.CameraType;
import com.aliyun.struct.recorder.FlashType;

import java.util.HashMap;
import java.util.Map;

public class AliyunSnapVideoParam {
    public final Map<String, Object> values;

    AliyunSnapVideoParam(Map<String, Object> values) {
        this.values = values;
    }

    public static class Builder {
        private final Map<String, Object> v = new HashMap<>();

        private Builder put(String k, Object o) { v.put(k, o); return this; }

        public Builder setResolutionMode(int m) { return put("resolutionMode", m); }
        public Builder setRatioMode(int m) { return put("ratioMode", m); }
        public Builder setRecordMode(int m) { return put("recordMode", m); }
        public Builder setFilterList(String[] filters) { return put("filterList", filters); }
        public Builder setBeautyLevel(int l) { return put("beautyLevel", l); }
        public Builder setBeautyStatus(boolean b) { return put("beautyStatus", b); }
        public Builder setCameraType(CameraType t) { return put("cameraType", t); }
        public Builder setFlashType(FlashType t) { return put("flashType", t); }
        public Builder setNeedClip(boolean b) { return put("needClip", b); }
        public Builder setMaxDuration(int ms) { return put("maxDuration", ms); }
        public Builder setMinDuration(int ms) { return put("minDuration", ms); }
        public Builder setVideoQuality(VideoQuality q) { return put("videoQuality", q); }
        public Builder setGop(int gop) { return put("gop", gop); }
        public Builder setVideoBitrate(int b) { return put("videoBitrate", b); }
        public Builder setVideoCodec(VideoCodecs c) { return put("videoCodec", c); }
        public Builder setMinVideoDuration(int ms) { return put("minVideoDuration", ms); }
        public Builder setMaxVideoDuration(int ms) { return put("maxVideoDuration", ms); }
        public Builder setMinCropDuration(int ms) { return put("minCropDuration", ms); }
        public Builder setFrameRate(int fps) { return put("frameRate", fps); }
        public Builder setCropMode(ScaleMode m) { return put("cropMode", m); }
        public AliyunSnapVideoParam build() { return new AliyunSnapVideoParam(v); }
    }
}
