// Stand-in for the Aliyun short-video recorder SDK (native code, not served): the encoder.
package com.aliyun.struct.encoder;

public enum VideoCodecs { H264_HARDWARE, H264_SOFT_OPENH264, H264_SOFT_FFMPEG }
